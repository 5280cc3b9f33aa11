package com.android.riches.creater.classes.model;

import java.util.ArrayList;

/**
 * One class of the catalogue, as classListUrl answers it. The first entry of types is the kind id
 * (compared with the kinds array: read, audio, video), the next one the type id; the rest are
 * property ids that the tag filter matches.
 */
public final class ClassInfo {
    private String classId;
    private String classType;
    private String className;
    private String price;
    private String display;
    private ArrayList types;
    private String classImage;
    private String learningImage;
    private String content;

    public ClassInfo(String classId, String classType, String className, String price, String display,
            ArrayList types, String classImage, String learningImage, String content) {
        this.classId = classId;
        this.classType = classType;
        this.className = className;
        this.price = price;
        this.display = display;
        this.types = types != null ? types : new ArrayList();
        this.classImage = classImage;
        this.learningImage = learningImage;
        this.content = content;
    }

    public String getClassId() {
        return classId;
    }

    public String getId() {
        return classId;
    }

    /** The id under which a payment for this class is made. */
    public String getExtraId() {
        return classId;
    }

    /** "0" is a trial class: a guest may open one more item of it. */
    public String getType() {
        return classType;
    }

    public String getName() {
        return className;
    }

    public String getPrice() {
        return price;
    }

    public String getDisplay() {
        return display;
    }

    public ArrayList getTypes() {
        return types;
    }

    /** The kind id, null when the class has none. */
    public String getKind() {
        return types.size() > 0 && ((String) types.get(0)).length() > 0 ? (String) types.get(0) : null;
    }

    public String getKindId() {
        return getKind();
    }

    public String getTypeId() {
        return types.size() > 1 ? (String) types.get(1) : "";
    }

    /** True when the class carries the given property id (a tag of the filter). */
    public boolean hasProperty(String proId) {
        return types.contains(proId);
    }

    public String getIconUrl() {
        return classImage;
    }

    /** The page or picture that introduces the class. */
    public String getUrl() {
        return learningImage;
    }

    public String getContent() {
        return content;
    }

    /** The file extension of the class's media: text for read, mp3 for audio, mp4 for video. */
    public String getExtension() {
        String kind = getKind();
        if ("1".equals(kind)) {
            return "txt";
        }
        return "3".equals(kind) ? "mp4" : "mp3";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClassInfo && classId != null && classId.equals(((ClassInfo) o).classId);
    }

    @Override
    public int hashCode() {
        return classId != null ? classId.hashCode() : 0;
    }
}
