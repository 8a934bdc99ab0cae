package com.welretia.tuttidata.obfuscated;

/**
 * Helpers for the hand-built JSON in the report toString methods.
 */
public class JsonBuilder {

    /**
     * Returns a new builder that already holds str.
     */
    public static StringBuilder startBuilder(String str){
        return new StringBuilder().append(str);
    }

    // Appends the three parts in order: the first string, the char, then the second string.
    public static StringBuilder appendParts(StringBuilder sb, String key, char symbol, String value){
        return sb.append(key).append(symbol).append(value);
    }
}
