/*
 * Holds a map-list reply: a status string, an error code and a list of MapDetailBean records, each
 * describing one map's name, file, width, height, facility values, scales, disabled flag and write
 * time. The outer class only stores the list reference it is given. Every nested value is a string
 * that callers must parse before numeric use. toString places each record's own text inside the
 * outer text for logging.
 */
package com.calvonex.chengdu.bean.cp;

import java.util.List;

public class CPServerMap {

    private String Success;
    private String ErrorCode;

    /**
     * Null until setMapDetail is called, so callers iterating it should check for null first. The
     * getter returns that same list, so any change made through it changes this object.
     */
    private List<MapDetailBean> MapDetail;

    public String getSuccess() {
        return Success;
    }

    public void setSuccess(String Success) {
        this.Success = Success;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public List<MapDetailBean> getMapDetail() {
        return MapDetail;
    }

    public void setMapDetail(List<MapDetailBean> MapDetail) {
        this.MapDetail = MapDetail;
    }

    @Override
    public String toString() {
        // Printed under the label ServerMap. MapDetail is turned into text by the list's own
        // toString, which for standard lists calls MapDetailBean.toString on each element.
        return "ServerMap{" +
                "Success='" + Success + '\'' +
                ", ErrorCode='" + ErrorCode + '\'' +
                ", MapDetail=" + MapDetail +
                '}';
    }

    /**
     * Declared static, so an instance needs no enclosing CPServerMap and can be built and added to
     * the MapDetail list on its own.
     */
    public static class MapDetailBean {
        private String Id;
        private String MapName;
        private String MapFileName;
        /**
         * MapWidth and MapHeight are strings, so numeric use means parsing them first, e.g. "800"
         * and "600" become 800 and 600 through Integer.parseInt. A null or non-numeric value
         * throws at that call.
         */
        private String MapWidth;
        private String MapHeight;
        private String FacilitySouthNorth;
        private String FacilityEastWest;
        /**
         * Scale_X and Scale_Y are also kept as text; any numeric use is done by callers after
         * parsing.
         */
        private String Scale_X;
        private String Scale_Y;
        private String IsDisabled;
        private String WriteTime;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getMapName() {
            return MapName;
        }

        public void setMapName(String MapName) {
            this.MapName = MapName;
        }

        public String getMapFileName() {
            return MapFileName;
        }

        public void setMapFileName(String MapFileName) {
            this.MapFileName = MapFileName;
        }

        public String getMapWidth() {
            return MapWidth;
        }

        public void setMapWidth(String MapWidth) {
            this.MapWidth = MapWidth;
        }

        public String getMapHeight() {
            return MapHeight;
        }

        public void setMapHeight(String MapHeight) {
            this.MapHeight = MapHeight;
        }

        public String getFacilitySouthNorth() {
            return FacilitySouthNorth;
        }

        public void setFacilitySouthNorth(String FacilitySouthNorth) {
            this.FacilitySouthNorth = FacilitySouthNorth;
        }

        public String getFacilityEastWest() {
            return FacilityEastWest;
        }

        public void setFacilityEastWest(String FacilityEastWest) {
            this.FacilityEastWest = FacilityEastWest;
        }

        public String getScale_X() {
            return Scale_X;
        }

        public void setScale_X(String Scale_X) {
            this.Scale_X = Scale_X;
        }

        public String getScale_Y() {
            return Scale_Y;
        }

        public void setScale_Y(String Scale_Y) {
            this.Scale_Y = Scale_Y;
        }

        public String getIsDisabled() {
            return IsDisabled;
        }

        public void setIsDisabled(String IsDisabled) {
            this.IsDisabled = IsDisabled;
        }

        public String getWriteTime() {
            return WriteTime;
        }

        public void setWriteTime(String WriteTime) {
            this.WriteTime = WriteTime;
        }

        @Override
        public String toString() {
            return "MapDetailBean{" +
                    "Id='" + Id + '\'' +
                    ", MapName='" + MapName + '\'' +
                    ", MapFileName='" + MapFileName + '\'' +
                    ", MapWidth='" + MapWidth + '\'' +
                    ", MapHeight='" + MapHeight + '\'' +
                    ", FacilitySouthNorth='" + FacilitySouthNorth + '\'' +
                    ", FacilityEastWest='" + FacilityEastWest + '\'' +
                    ", Scale_X='" + Scale_X + '\'' +
                    ", Scale_Y='" + Scale_Y + '\'' +
                    ", IsDisabled='" + IsDisabled + '\'' +
                    ", WriteTime='" + WriteTime + '\'' +
                    '}';
        }
    }

    public static class ErrorTextBean {
    }


}
