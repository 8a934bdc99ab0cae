/*
 * Holds one snapshot of device, SIM, network and locale details and renders it as a JSON object
 * string through toString. A nested builder collects the values one by one, through public fields
 * or chained setters, and then hands them all to the all-arguments constructor.
 */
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
    /**
     * This is the only non-string field, so toString writes it as a bare JSON true or false, not
     * in quotes.
     */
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
        // The JSON is built by string concatenation, so every string field is wrapped in quotes,
        // and a null field comes out as the text "null" in quotes rather than a JSON null.
        return "{\"deviceId\":\"" + deviceId + '"' + ",\"subscriberId\":\"" + subscriberId + '"'
                + ",\"resolution\":\"" + resolution + '"' + ",\"cpuArchitecture\":\"" + cpuArchitecture
                + '"' + ",\"osVersion\":\"" + osVersion + '"' + ",\"phoneModel\":\"" + phoneModel + '"'
                + ",\"language\":\"" + language + '"' + ",\"root\":" + root + ",\"simOperator\":\""
                + simOperator + '"' + ",\"simOperatorCode\":\"" + simOperatorCode + '"'
                + ",\"wifiMacAddress\":\"" + wifiMacAddress + '"' + ",\"country\":\"" + country + '"'
                + ",\"timeZone\":\"" + timeZone + '"' + ",\"netType\":\"" + netType + '"'
                + ",\"location\":\"" + location + '"' + '}';
    }

    // the collector fills these fields and setters; Lombok's @Builder adds the members that are not written here,
    // and build() below makes the DeviceInfo from these fields
    public static class DeviceInfoBuilder {
        /**
         * These mirror the outer fields one to one, so each field can be assigned directly or
         * through a setter before build() is called.
         */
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

        /**
         * Each setter stores its argument and returns the same builder, so calls can be chained,
         * for example builder.setDeviceId(a).setNetType(b).build().
         */
        public DeviceInfoBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public DeviceInfoBuilder setSubscriberId(String subscriberId) {
            this.subscriberId = subscriberId;
            return this;
        }

        public DeviceInfoBuilder setSimOperator(String simOperator) {
            this.simOperator = simOperator;
            return this;
        }

        public DeviceInfoBuilder setSimOperatorCode(String simOperatorCode) {
            this.simOperatorCode = simOperatorCode;
            return this;
        }

        public DeviceInfoBuilder setNetType(String netType) {
            this.netType = netType;
            return this;
        }

        public DeviceInfo build() {
            return new DeviceInfo(deviceId, subscriberId, resolution, cpuArchitecture, osVersion, phoneModel, language,
                    root, simOperator, simOperatorCode, wifiMacAddress, country, timeZone, netType, location);
        }
    }
}
