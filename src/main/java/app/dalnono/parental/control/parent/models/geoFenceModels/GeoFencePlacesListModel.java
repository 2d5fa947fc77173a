/*
 * Gson fills the private field by reflection; getData() returns null when the answer has no data
 * key.
 */
package app.dalnono.parental.control.parent.models.geoFenceModels;

import java.util.List;

/** The answer of GET controls/places: the parent's places, read through getData(). */
public class GeoFencePlacesListModel {
    private List<GeoFencePlacesModel> data;

    public List<GeoFencePlacesModel> getData() {
        return data;
    }
}
