package com.weltenor.kemiBear.bean;

/**
 * A business or teacher the activity page asks to open (openDetail JS call); type "business"
 * means a business, anything else a teacher.
 */
public class JsOpenDetailBean {

    /**
     * id is kept as text, whichever kind of detail it names.
     */
    private String id;
    private String name;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
