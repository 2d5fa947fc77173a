/*
 * Room DAO mainly for device_info, one row per child device keyed by child_id, plus lookups in
 * billing_plans. Devices are counted, listed, observed as LiveData, replaced in bulk or deleted
 * one at a time, while plans are cleared and inserted as a set.
 */
package app.dalnono.parental.control.parent.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import app.dalnono.parental.control.parent.models.BillingPlans
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel

import java.util.ArrayList

@Dao
interface DeviceInfoDao {

    @Insert
    fun insert(childInfoData: DeviceModel)

    @Update
    fun update(childInfoData: DeviceModel)

    @Query("SELECT * FROM device_info WHERE child_id = :child_id")
    fun getChildInfoData(child_id: Int): DeviceModel

    @Query("SELECT * FROM device_info")
    fun getChildInfoData(): List<DeviceModel>

    @Query("SELECT * FROM billing_plans WHERE plan_id = :planId")
    fun getPlanData(planId: Int): List<BillingPlans>


    @Query("SELECT * FROM billing_plans WHERE identifier = :identifier")
    fun getPlanDataByIdentifier(identifier: String): BillingPlans


    @Query("SELECT COUNT(child_id) FROM device_info")
    fun getDataCount(): Int

    @Query("SELECT name FROM device_info")
    fun getData(): List<String>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(order: List<DeviceModel>)

    @Query("DELETE FROM billing_plans")
    fun deletePlanData()

    /**
     * Also ABORT: if the new plans reuse keys already stored, deletePlanData must run first.
     */
    @Insert
    fun insertAllPlans(planList: ArrayList<BillingPlans>)

    @Query("DELETE FROM device_info")
    fun deleteAll()

    @Query("DELETE FROM device_info WHERE child_id = :child_id")
    fun deleteDevice(child_id : Int)


    /**
     * Emits again on every change to device_info.
     */
    @Query("SELECT * FROM device_info")
    fun getAllChildList(): LiveData<List<DeviceModel>?>


    @Query("SELECT * FROM billing_plans WHERE plan_id = :planId AND identifier =:identifier AND status = :status")
    fun getFeaturesPlanState(identifier: String, status: Int, planId: Int): Boolean

    /**
     * Returns a count, 0 when no device has isActive = 1, not a boolean.
     */
    @Query("SELECT COUNT(child_id) FROM device_info WHERE isActive = 1")
    fun isAnyChildActivated(): Int


    /**
     * COUNT(*) > 0 yields 1 or 0, so this is true when at least one device has no time_zone.
     */
    @Query("SELECT COUNT(*) > 0 FROM device_info WHERE time_zone IS NULL")
    fun hasNullTimeZone(): Boolean
}
