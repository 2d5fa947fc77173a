package dialogs;

import androidx.lifecycle.LiveData;
import androidx.room.util.DBUtil;

import app.dalnono.parental.control.parent.database.daos.GeoFencingDao;
import app.dalnono.parental.control.parent.database.daos.UserProfileInfoDao;
import app.dalnono.parental.control.parent.database.database.AppDatabase_Impl;
import app.dalnono.parental.control.parent.models.accountApiResponse.Profile;
import app.dalnono.parental.control.parent.models.geoFenceModels.GeoFencePlacesModel;
import app.database.bindings.ChildQueryRunner;
import app.database.bindings.DaoWriteTask;
import app.database.bindings.DatabaseQuery;
import app.database.bindings.GeoFencePlaceWriteFunction;
import app.database.bindings.ModelInsertAdapter;
import app.database.bindings.MultiTableUpdateAdapter;
import app.database.bindings.ProfileWriteFunction;
import app.database.bindings.TaskStatementFunction;

import app.database.bindings.IntArgQuery;

import java.util.List;

/**
 * The Room implementation of two DAOs, as AppDatabase_Impl builds them: kind 14 the places
 * (GeoFencingDao), kind 15 the parent's profile (UserProfileInfoDao). Both keep the single insert
 * in insertAdapter (OR ABORT) and the list insert in replaceAdapter (OR REPLACE).
 */
public final class CoParentTypesDialog implements GeoFencingDao, UserProfileInfoDao {
    public final int kind;
    public final AppDatabase_Impl database;
    public final ModelInsertAdapter insertAdapter;
    public final ModelInsertAdapter replaceAdapter;
    public final MultiTableUpdateAdapter updateAdapter;

    public CoParentTypesDialog(AppDatabase_Impl database, int kind) {
        this.kind = kind;
        this.database = database;
        if (kind == 14) {
            insertAdapter = new ModelInsertAdapter(11);
            replaceAdapter = new ModelInsertAdapter(12);
            updateAdapter = new MultiTableUpdateAdapter(9);
        } else {
            insertAdapter = new ModelInsertAdapter(18);
            replaceAdapter = new ModelInsertAdapter(19);
            updateAdapter = new MultiTableUpdateAdapter(14);
        }
    }

    @Override
    public void insertAll(List list) {
        list.getClass();
        DBUtil.performBlocking(database, false, true, new DaoWriteTask(kind == 14 ? 14 : 20, this, list));
    }

    @Override
    public void deleteAll() {
        DBUtil.performBlocking(database, false, true, new DatabaseQuery(kind == 14 ? 10 : 27));
    }

    // ---- places (14)

    @Override
    public void insert(GeoFencePlacesModel place) {
        place.getClass();
        DBUtil.performBlocking(database, false, true, new GeoFencePlaceWriteFunction(this, place, 1));
    }

    @Override
    public void updateItem(GeoFencePlacesModel place) {
        place.getClass();
        DBUtil.performBlocking(database, false, true, new GeoFencePlaceWriteFunction(this, place, 0));
    }

    @Override
    public LiveData getChildPlaces(int childId) {
        return database.getInvalidationTracker().createLiveData(new String[]{"geo_fence_places"}, false, new IntArgQuery(childId, 18));
    }

    @Override
    public GeoFencePlacesModel getBriviVikByName(int childId, String placeName) {
        return (GeoFencePlacesModel) DBUtil.performBlocking(database, true, false, new ChildQueryRunner(childId, 2, placeName));
    }

    @Override
    public int updateState(int id, int status) {
        return (Integer) DBUtil.performBlocking(database, false, true, new TaskStatementFunction(status, id, 1));
    }

    @Override
    public int deletePlaceById(int id) {
        return (Integer) DBUtil.performBlocking(database, false, true, new IntArgQuery(id, 19));
    }

    @Override
    public List getPlacesById(int placeId) {
        return (List) DBUtil.performBlocking(database, true, false, new IntArgQuery(placeId, 17));
    }

    // ---- profile (15)

    @Override
    public LiveData getUserProfile() {
        return database.getInvalidationTracker().createLiveData(new String[]{"profile_info"}, false, new DatabaseQuery(25));
    }

    @Override
    public Profile getUserProfileData() {
        return (Profile) DBUtil.performBlocking(database, true, false, new DatabaseQuery(26));
    }

    @Override
    public void insert(Profile profile) {
        profile.getClass();
        DBUtil.performBlocking(database, false, true, new ProfileWriteFunction(this, profile, 0));
    }

    @Override
    public void update(Profile profile) {
        profile.getClass();
        DBUtil.performBlocking(database, false, true, new ProfileWriteFunction(this, profile, 1));
    }
}
