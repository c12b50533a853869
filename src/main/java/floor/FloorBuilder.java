/*
 * Two assemble overloads build a floor from a parameter object or separate fields; both defaults
 * return null.
 */
package floor;

import com.jd.jm.workbench.floor.entity.FloorParam;

public interface FloorBuilder {
    default FloorBuilder assemble(FloorParam floorParam){
        return null;
    }
    default FloorBuilder assemble(String code,String name, boolean settable, String preview,int viewId){
        return null;
    }
}
