/*
 * Serves device and billing-plan records from the Room database and binds two inflated layouts.
 * getAllChildList returns LiveData. Every other DAO method hands a query or write object to
 * DBUtil.performBlocking on the stored database: reads pass read-only true and transaction false,
 * and writes pass false and true. The two static inflate methods look up each required child view
 * in turn and build a binding instance. If a view is not found, they fail with that view's
 * resource name.
 */
package app.binding.util;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.room.util.DBUtil;
import androidx.viewbinding.ViewBinding;

import app.database.bindings.DatabaseQuery;
import app.database.bindings.DatabaseReadTask;
import app.database.bindings.DeviceWriteTask;
import app.database.bindings.ModelInsertAdapter;
import app.database.bindings.MultiTableUpdateAdapter;
import app.database.bindings.StatusUpdateFunction;
import app.dalnono.parental.control.parent.database.daos.DeviceInfoDao;
import app.dalnono.parental.control.parent.database.database.AppDatabase_Impl;
import app.dalnono.parental.control.parent.models.BillingPlans;
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel;

import app.database.bindings.DaoWriteTask;
import androidx.viewbinding.ViewBindings;
import F4.QueryDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * One class fills two roles, and the constructor picks which one. Kind 1 is the Room DAO and any
 * other kind is a view binding. The root and the four slots hold different types in each role, so
 * each method works only on instances of its own role. (A third role, a copy of the Play
 * app-update library's internal provider graph under kind 0, is left out: no app code builds it and
 * it rests on that library's internals.)
 */
public final class DeviceInfoDaoImpl implements DeviceInfoDao, ViewBinding {
    /**
     * Set to 1 by the database constructor, 3 by inflate and 7 by inflateItem; the view
     * constructor stores whatever value its caller passes.
     */
    public final int kind;
    public final Object root;
    /**
     * In the DAO role these hold three ModelInsertAdapter objects (codes 7, 8 and 9) and one
     * MultiTableUpdateAdapter; in the binding role they hold child views, in constructor order.
     */
    public final Object first, second, third, fourth;


    /**
     * Builds the DAO role; the adapters are created once here and live as long as this instance.
     */
    public DeviceInfoDaoImpl(AppDatabase_Impl appDatabase) {
        this.kind = 1;
        this.root = appDatabase;
        this.first = new ModelInsertAdapter(7);
        this.second = new ModelInsertAdapter(8);
        this.third = new ModelInsertAdapter(9);
        this.fourth = new MultiTableUpdateAdapter(7);
    }

    /**
     * Builds the binding role; the views are stored in argument order into the first through
     * fourth slots.
     */
    public DeviceInfoDaoImpl(ConstraintLayout pause, View blockTitle, View showBlocks, View showUninstallOption, View menuButtons, int kind) {
        this.kind = kind;
        this.root = pause;
        this.first = blockTitle;
        this.second = showBlocks;
        this.third = showUninstallOption;
        this.fourth = menuButtons;
    }

    // Inflates the layout and binds its required views
    @NonNull
    public static DeviceInfoDaoImpl inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so the caller is responsible for attaching the returned root to a
        // parent.
        View root = inflater.inflate(2131558479, parent, false);
        // id always holds the ID of the lookup in progress, so when a lookup returns null the
        // exception below names exactly that view.
        int id = 2131362448;
        // This view and the one at the fifth lookup are only checked for presence; neither is kept
        // in a slot.
        if ((AppCompatImageView) ViewBindings.findChildViewById(root, id) != null) {
            id = 2131362528;
            ConstraintLayout blockTitle = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (blockTitle != null) {
                id = 2131362531;
                ConstraintLayout showBlocks = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                if (showBlocks != null) {
                    id = 2131363061;
                    AppCompatTextView showUninstallOption = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                    if (showUninstallOption != null) {
                        id = 2131363075;
                        if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) != null) {
                            id = 2131363076;
                            AppCompatTextView menuButtons = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                            if (menuButtons != null) {
                                // Reached only if all six lookups succeed; the root itself is
                                // assumed to be a ConstraintLayout.
                                return new DeviceInfoDaoImpl((ConstraintLayout) root, blockTitle, showBlocks, showUninstallOption, menuButtons, 3);
                            }
                        }
                    }
                }
            }
        }

        // Reached as soon as any lookup returns null; getResourceName turns the numeric ID into
        // its resource name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Inflates the item layout and binds its required views
    @NonNull
    public static DeviceInfoDaoImpl inflateItem(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(2131558547, parent, false);
        // Same pattern as inflate: four lookups in order, stopping at the first one that is
        // missing.
        int id = 2131362088;
        AppCompatImageView bIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
        if (bIcon != null) {
            id = 2131362089;
            TextView blockLayout = (TextView) ViewBindings.findChildViewById(root, id);
            if (blockLayout != null) {
                id = 2131362090;
                TextView borderLayout = (TextView) ViewBindings.findChildViewById(root, id);
                if (borderLayout != null) {
                    id = 2131362125;
                    View deleteButton = ViewBindings.findChildViewById(root, id);
                    if (deleteButton != null) {
                        // All four views found are stored, and the instance is tagged with kind 7.
                        return new DeviceInfoDaoImpl((ConstraintLayout) root, bIcon, blockLayout, borderLayout, deleteButton, 7);
                    }
                }
            }
        }

        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Every branch returns root cast to ConstraintLayout, so this is only valid on
        // binding-role instances; on a DAO-role instance root is the database and the cast fails.
        switch (this.kind) {
            case 2: {
                return (ConstraintLayout) this.root;
            }
            case 3: {
                return (ConstraintLayout) this.root;
            }
            case 4: {
                return (ConstraintLayout) this.root;
            }
            case 5: {
                return (ConstraintLayout) this.root;
            }
            case 6: {
                return (ConstraintLayout) this.root;
            }
            case 7: {
                return (ConstraintLayout) this.root;
            }
            default: {
                return (ConstraintLayout) this.root;
            }
        }
    }

    @Override
    public LiveData<List<DeviceModel>> getAllChildList() {
        // The LiveData re-runs DatabaseQuery(3) whenever the device_info table is invalidated;
        // false means the query is not wrapped in a transaction.
        return ((AppDatabase_Impl) root).getInvalidationTracker().createLiveData(new String[]{"device_info"}, false, new DatabaseQuery(3));
    }

    @Override
    public int isAnyChildActivated() {
        // The boxed result is unboxed to int, so a null result would throw here.
        return (int) DBUtil.performBlocking((AppDatabase_Impl) root, true, false, new DatabaseQuery(0));
    }

    @Override
    public void deleteDevice(int id) {
        DBUtil.performBlocking((AppDatabase_Impl) root, false, true, new app.database.bindings.IntArgQuery(id, 12));
    }

    @Override
    public void deleteAll() {
        DBUtil.performBlocking((AppDatabase_Impl) root, false, true, new DatabaseQuery(1));
    }

    @Override
    public void insert(DeviceModel model) {
        // Dereferencing model first makes a null argument fail with NullPointerException before
        // any database work starts.
        model.getClass();
        // DeviceWriteTask receives this instance and the model; the trailing 1 here and 0 in
        // update pick the operation.
        DBUtil.performBlocking((AppDatabase_Impl) root, false, true, new DeviceWriteTask(this, model, 1));
    }

    @Override
    public void update(DeviceModel model) {
        model.getClass();
        DBUtil.performBlocking((AppDatabase_Impl) root, false, true, new DeviceWriteTask(this, model, 0));
    }

    @Override
    public List<String> getData() {
        return (List<String>) DBUtil.performBlocking((AppDatabase_Impl) root, true, false, new DatabaseQuery(2));
    }

    @Override
    public DeviceModel getChildInfoData(int id) {
        // Same IntArgQuery type as deleteDevice, told apart only by the selector: 12 deletes and
        // 13 reads.
        return (DeviceModel) DBUtil.performBlocking((AppDatabase_Impl) root, true, false, new app.database.bindings.IntArgQuery(id, 13));
    }


    @Override
    public int getDataCount() {
        return (int) DBUtil.performBlocking((AppDatabase_Impl) root, true, false, new DatabaseReadTask(1));
    }


    @Override
    public List<BillingPlans> getPlanData(int feature) {
        return (List<BillingPlans>) DBUtil.performBlocking((AppDatabase_Impl) root, true, false, new app.database.bindings.IntArgQuery(feature, 14));
    }

    @Override
    public List<DeviceModel> getChildInfoData() {
        // Overload with no argument; returns a list of devices rather than a single one looked up
        // by id.
        return (List<DeviceModel>) DBUtil.performBlocking((AppDatabase_Impl) root, true, false, new QueryDispatcher(27));
    }


    @Override
    public void insertAllPlans(ArrayList<BillingPlans> planData) {
        planData.getClass();
        // The list is checked for null up front, then handed to DaoWriteTask with this instance
        // under selector 11 (insertAll uses 12).
        DBUtil.performBlocking((AppDatabase_Impl) root, false, true, new DaoWriteTask(11, this, planData));
    }

    @Override
    public void insertAll(List<DeviceModel> deviceData) {
        deviceData.getClass();
        DBUtil.performBlocking((AppDatabase_Impl) root, false, true, new DaoWriteTask(12, this, deviceData));
    }


    @Override
    public BillingPlans getPlanDataByIdentifier(String identifier) {
        return (BillingPlans) DBUtil.performBlocking((AppDatabase_Impl) root, true, false, new app.database.bindings.TextArgQuery(identifier, 10));
    }



    @Override
    public boolean getFeaturesPlanState(String packageName, int id, int stateId) {
        // The arguments reach StatusUpdateFunction in a different order from the parameters,
        // stateId first; keep that order if the signature changes.
        return (boolean) DBUtil.performBlocking((AppDatabase_Impl) root, true, false, new StatusUpdateFunction(stateId, packageName, id, 0));
    }

    @Override
    public boolean hasNullTimeZone() {
        return (boolean) DBUtil.performBlocking((AppDatabase_Impl) root, true, false, new QueryDispatcher(26));
    }

    @Override
    public void deletePlanData() {
        // Runs as a write: not read-only and inside a transaction, like the other deletes.
        DBUtil.performBlocking((AppDatabase_Impl) root, false, true, new QueryDispatcher(28));
    }

}
