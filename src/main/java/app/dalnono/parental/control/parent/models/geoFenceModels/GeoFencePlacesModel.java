/*
 * Plain fields with accessors serve three readers: Gson matches JSON keys to the field names as
 * written, Room maps each field to a column of the same name, and the screens go through the
 * getters and setters. Boxed types let an absent key or column stay null, which the add-place
 * screen replaces with its own defaults.
 */
package app.dalnono.parental.control.parent.models.geoFenceModels;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A child's place (geofence), as the server sends it and geo_fence_places stores it under a local data_id.
 * Java-style accessors, as the Room bindings and the screens call them; the alert and active flags read as
 * is_alert() and is_active().
 */
@Entity(tableName = "geo_fence_places")
public class GeoFencePlacesModel {
    /**
     * Room assigns a new key on insert while this is null; it is separate from id, which comes
     * from the server.
     */
    @PrimaryKey(autoGenerate = true)
    private Integer data_id;
    private Integer id;
    private Integer child_id;
    private String name;
    private String function;
    private String type;
    private String latitude;
    private String longitude;
    /**
     * In metres, as the add-place screen draws it.
     */
    private Integer radius;
    private String address;
    /**
     * The add-place screen treats null as 1.
     */
    private Integer status;
    private Integer visits;
    /**
     * 1 marks a predefined place: the add-place screen then locks its icon and, when it has no
     * address, fills in the current location.
     */
    private Integer predefined;
    private String icon;
    private Integer is_alert;
    private Integer is_active;

    /**
     * Gson creates instances through this constructor and then sets fields, so a key the JSON
     * lacks stays null.
     */
    public GeoFencePlacesModel() {
    }

    /**
     * Takes every field, data_id included, in declaration order.
     */
    public GeoFencePlacesModel(Integer data_id, Integer id, Integer child_id, String name, String function, String type, String latitude, String longitude, Integer radius, String address, Integer status, Integer visits, Integer predefined, String icon, Integer is_alert, Integer is_active) {
        this.data_id = data_id;
        this.id = id;
        this.child_id = child_id;
        this.name = name;
        this.function = function;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.address = address;
        this.status = status;
        this.visits = visits;
        this.predefined = predefined;
        this.icon = icon;
        this.is_alert = is_alert;
        this.is_active = is_active;
    }

    public Integer getData_id() {
        return data_id;
    }

    public void setData_id(Integer data_id) {
        this.data_id = data_id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getChild_id() {
        return child_id;
    }

    public void setChild_id(Integer child_id) {
        this.child_id = child_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getVisits() {
        return visits;
    }

    public void setVisits(Integer visits) {
        this.visits = visits;
    }

    public Integer getPredefined() {
        return predefined;
    }

    public void setPredefined(Integer predefined) {
        this.predefined = predefined;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer is_alert() {
        return is_alert;
    }

    public void setIs_alert(Integer is_alert) {
        this.is_alert = is_alert;
    }

    public Integer is_active() {
        return is_active;
    }

    public void setIs_active(Integer is_active) {
        this.is_active = is_active;
    }
}
