/*
 * Exposes public fields with no accessors: program and unit names, two int counts and a list of
 * ModuleBean records, each holding four ints.
 */
package com.pridalia.app.entity;

import java.util.List;

public class RWordEntity {

    public String programCNName;
    public String programName;
    public String unitName;
    public int totalWord;
    public int task;
    public List<ModuleBean> module;

    public static class ModuleBean {

        public int moduleType;
        public int totalWord;
        public int learn;
        public int score;

    }


}
