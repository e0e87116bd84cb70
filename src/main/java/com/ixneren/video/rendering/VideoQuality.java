/*
 * Three quality levels, each with a short code. fromCode matches exactly and is case-sensitive; it
 * returns null for an unknown or null code.
 */
package com.ixneren.video.rendering;

public enum VideoQuality {

    HIGH_QUALITY("hq"), STANDARD_QUALITY("sd"), SMALL_SIZE("sz");

    private String code;

    private VideoQuality(String code){
        this.code = code;
    }

    public String getCode(){
        return code;
    }

    public static VideoQuality fromCode(String code){
        for (VideoQuality q : VideoQuality.values()){
            if (q.getCode().equals(code)){
                return q;
            }
        }
        return null;
    }
}
