/*
 * Mutable row for the pinfo table: a package name, an integer label, a modification time and a
 * source string, each with a getter and a setter.
 */
package com.mintegral.msdk.base.entity;

public class PackageInfo {
    private String packageName;
    /**
     * Stored in the INTEGER label column; the code puts no range on it.
     */
    private int label;
    private long modifyTime;
    private String pkgSource;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getPkgSource() {
        return pkgSource;
    }

    public void setPkgSource(String pkgSource) {
        this.pkgSource = pkgSource;
    }
}
