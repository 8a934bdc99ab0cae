/*
 * Plain holder for one pbinfo row, with package name, report and uuid as public fields.
 */
package com.mintegral.msdk.base.entity;

public class PbInfo {
    public String packageName;
    public String report;
    public String uuid;
}
