package com.weldaza.fma.model;

import java.io.Serializable;

// A MINDBODY schedule tab, defined by the comma separated ids of the programs it shows.
public class MBOTab implements Serializable {
    private String programIDs;

    public String getProgramIDs() {
        return programIDs;
    }

    public void setProgramIDs(String programIDs) {
        this.programIDs = programIDs;
    }
}
