/*
 * Mutable holder for one floor's navigation entry: a floor code, a numeric floor id, a name, a
 * position and a show flag, each with a plain getter and setter and no validation.
 */
package com.jd.jm.workbench.floor.entity;

public class Nav {
    private String floorCode;
    private int floorId;
    private String name;
    private int position;
    /**
     * Defaults to false until setShow runs, just as floorId and position default to 0.
     */
    private boolean show;

    public String getFloorCode() {
        return floorCode;
    }

    public int getFloorId() {
        return floorId;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public boolean isShow() {
        return show;
    }

    public void setFloorCode(String floorCode) {
        this.floorCode = floorCode;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
