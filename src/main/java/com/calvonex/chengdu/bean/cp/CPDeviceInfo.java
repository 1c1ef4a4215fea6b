/*
 * Holds one device status reply as flat string fields: a success value with an error code and
 * text, the tag's identity, a map position, a set of Is… status flags, host details and the time
 * of the last position update. Every value, coordinates and flags included, is stored as a String,
 * so callers parse it before use; nothing is validated or converted here. Fields start as null and
 * are filled one by one through setters, and toString prints them all for logging.
 */
package com.calvonex.chengdu.bean.cp;

public class CPDeviceInfo {

    /**
     * Status is kept as text alongside ErrorCode and ErrorText. No comparison or mapping to a
     * boolean happens here, so callers decide which strings count as success.
     */
    private String Success;
    private String ErrorCode;
    private String ErrorText;
    /**
     * TagId, TagMac, TagName and SerialNo identify the tag. All four are independent strings, and
     * none is checked against the others.
     */
    private String TagId;
    private String TagMac;
    private String TagName;
    private String SerialNo;
    /**
     * MapId and the two Coordinates fields form one position record together with X and Y below.
     * Nothing here keeps them consistent when only some of them are set.
     */
    private String MapId;
    private String CoordinatesName;
    private String CoordinatesId;
    /**
     * Stored as text, so arithmetic needs a parse first, e.g. Double.parseDouble(getX()). A null
     * or non-numeric value throws at that call, not when it is set here.
     */
    private String X;
    private String Y;
    /**
     * The Is… fields are status flags held as strings, with no boolean conversion here. A check
     * such as "true".equals(getIsLowBattery()) or a numeric comparison is left to the caller,
     * depending on what values actually arrive.
     */
    private String IsLowBattery;
    private String IsAreaWarning;
    private String IsDisappeared;
    private String IsBeltBroken;
    private String IsReset;
    private String IsStill2Move;
    private String IsMove2Still;
    private String IsButtonPress;
    /**
     * HostName through HostExternalInfo describe the host, and like the other fields they are
     * unvalidated strings that may stay null.
     */
    private String HostName;
    private String HostId;
    private String HostStatusId;
    private String HostExternalId;
    private String HostExternalInfo;
    /**
     * Unlike the other fields, its name starts in lower case. Its accessors are
     * getPostionUpdateTime and setPostionUpdateTime, and the time is kept as an unparsed string.
     */
    private String postionUpdateTime;

    public String getSuccess() {
        return Success;
    }

    /**
     * Each setter's parameter has the same name as its field, so the this. prefix is what writes
     * the field. Without it the parameter would be assigned to itself, and the field would stay
     * null.
     */
    public void setSuccess(String Success) {
        this.Success = Success;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getErrorText() {
        return ErrorText;
    }

    public void setErrorText(String ErrorText) {
        this.ErrorText = ErrorText;
    }

    public String getTagId() {
        return TagId;
    }

    public void setTagId(String TagId) {
        this.TagId = TagId;
    }

    public String getTagMac() {
        return TagMac;
    }

    public void setTagMac(String TagMac) {
        this.TagMac = TagMac;
    }

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String TagName) {
        this.TagName = TagName;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String SerialNo) {
        this.SerialNo = SerialNo;
    }

    public String getMapId() {
        return MapId;
    }

    public void setMapId(String MapId) {
        this.MapId = MapId;
    }

    public String getCoordinatesName() {
        return CoordinatesName;
    }

    public void setCoordinatesName(String CoordinatesName) {
        this.CoordinatesName = CoordinatesName;
    }

    public String getCoordinatesId() {
        return CoordinatesId;
    }

    public void setCoordinatesId(String CoordinatesId) {
        this.CoordinatesId = CoordinatesId;
    }

    public String getX() {
        return X;
    }

    public void setX(String X) {
        this.X = X;
    }

    public String getY() {
        return Y;
    }

    public void setY(String Y) {
        this.Y = Y;
    }

    public String getIsLowBattery() {
        return IsLowBattery;
    }

    public void setIsLowBattery(String IsLowBattery) {
        this.IsLowBattery = IsLowBattery;
    }

    public String getIsAreaWarning() {
        return IsAreaWarning;
    }

    public void setIsAreaWarning(String IsAreaWarning) {
        this.IsAreaWarning = IsAreaWarning;
    }

    public String getIsDisappeared() {
        return IsDisappeared;
    }

    public void setIsDisappeared(String IsDisappeared) {
        this.IsDisappeared = IsDisappeared;
    }

    public String getIsBeltBroken() {
        return IsBeltBroken;
    }

    public void setIsBeltBroken(String IsBeltBroken) {
        this.IsBeltBroken = IsBeltBroken;
    }

    public String getIsReset() {
        return IsReset;
    }

    public void setIsReset(String IsReset) {
        this.IsReset = IsReset;
    }

    public String getIsStill2Move() {
        return IsStill2Move;
    }

    public void setIsStill2Move(String IsStill2Move) {
        this.IsStill2Move = IsStill2Move;
    }

    public String getIsMove2Still() {
        return IsMove2Still;
    }

    public void setIsMove2Still(String IsMove2Still) {
        this.IsMove2Still = IsMove2Still;
    }

    public String getIsButtonPress() {
        return IsButtonPress;
    }

    public void setIsButtonPress(String IsButtonPress) {
        this.IsButtonPress = IsButtonPress;
    }

    public String getHostName() {
        return HostName;
    }

    public void setHostName(String HostName) {
        this.HostName = HostName;
    }

    public String getHostId() {
        return HostId;
    }

    public void setHostId(String HostId) {
        this.HostId = HostId;
    }

    public String getHostStatusId() {
        return HostStatusId;
    }

    public void setHostStatusId(String HostStatusId) {
        this.HostStatusId = HostStatusId;
    }

    public String getHostExternalId() {
        return HostExternalId;
    }

    public void setHostExternalId(String HostExternalId) {
        this.HostExternalId = HostExternalId;
    }

    public String getHostExternalInfo() {
        return HostExternalInfo;
    }

    public void setHostExternalInfo(String HostExternalInfo) {
        this.HostExternalInfo = HostExternalInfo;
    }

    public String getPostionUpdateTime() {
        return postionUpdateTime;
    }

    public void setPostionUpdateTime(String postionUpdateTime) {
        this.postionUpdateTime = postionUpdateTime;
    }

    /**
     * Prints every field in declaration order, each in single quotes, under the label DeviceInfo.
     * Unset fields appear as 'null', which shows which parts were filled.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "Success='" + Success + '\'' +
                ", ErrorCode='" + ErrorCode + '\'' +
                ", ErrorText='" + ErrorText + '\'' +
                ", TagId='" + TagId + '\'' +
                ", TagMac='" + TagMac + '\'' +
                ", TagName='" + TagName + '\'' +
                ", SerialNo='" + SerialNo + '\'' +
                ", MapId='" + MapId + '\'' +
                ", CoordinatesName='" + CoordinatesName + '\'' +
                ", CoordinatesId='" + CoordinatesId + '\'' +
                ", X='" + X + '\'' +
                ", Y='" + Y + '\'' +
                ", IsLowBattery='" + IsLowBattery + '\'' +
                ", IsAreaWarning='" + IsAreaWarning + '\'' +
                ", IsDisappeared='" + IsDisappeared + '\'' +
                ", IsBeltBroken='" + IsBeltBroken + '\'' +
                ", IsReset='" + IsReset + '\'' +
                ", IsStill2Move='" + IsStill2Move + '\'' +
                ", IsMove2Still='" + IsMove2Still + '\'' +
                ", IsButtonPress='" + IsButtonPress + '\'' +
                ", HostName='" + HostName + '\'' +
                ", HostId='" + HostId + '\'' +
                ", HostStatusId='" + HostStatusId + '\'' +
                ", HostExternalId='" + HostExternalId + '\'' +
                ", HostExternalInfo='" + HostExternalInfo + '\'' +
                ", postionUpdateTime='" + postionUpdateTime + '\'' +
                '}';
    }
}
