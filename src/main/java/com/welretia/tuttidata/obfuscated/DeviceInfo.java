package com.welretia.tuttidata.obfuscated;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class DeviceInfo {
    public String deviceId;
    public String subscriberId;
    public String resolution;
    public String cpuArchitecture;
    public String osVersion;
    public String phoneModel;
    public String language;
    public boolean root;
    public String simOperator;
    public String simOperatorCode;
    public String wifiMacAddress;
    public String country;
    public String timeZone;

    public String netType;
    public String location;

    @Override
    public String toString() {
        return "{\"deviceId\":\"" + deviceId + '"' + ",\"subscriberId\":\"" + subscriberId + '"'
                + ",\"resolution\":\"" + resolution + '"' + ",\"cpuArchitecture\":\"" + cpuArchitecture
                + '"' + ",\"osVersion\":\"" + osVersion + '"' + ",\"phoneModel\":\"" + phoneModel + '"'
                + ",\"language\":\"" + language + '"' + ",\"root\":" + root + ",\"simOperator\":\""
                + simOperator + '"' + ",\"simOperatorCode\":\"" + simOperatorCode + '"'
                + ",\"wifiMacAddress\":\"" + wifiMacAddress + '"' + ",\"country\":\"" + country + '"'
                + ",\"timeZone\":\"" + timeZone + '"' + ",\"netType\":\"" + netType + '"'
                + ",\"location\":\"" + location + '"' + '}';
    }
}
