package com.pridalia.app.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Detail row under a question type of the score report: questions done over total, first and
 * last test accuracy, study over online time, and that time ratio as efficiency. All held as the
 * text shown.
 */
public class Tet implements MultiItemEntity {
    String ti;
    String zql;
    String zzql;
    String eff;
    String xl;

    /**
     * The values are kept as the text to show, in this argument order. Nothing is computed or
     * checked here.
     */
    public Tet(String ti, String zql, String zzql, String eff, String xl) {
        this.ti = ti;
        this.zql = zql;
        this.zzql = zzql;
        this.eff = eff;
        this.xl = xl;
    }

    public String getTi() {
        return ti;
    }

    public String getZql() {
        return zql;
    }

    public String getZzql() {
        return zzql;
    }

    public String getEff() {
        return eff;
    }

    public String getXl() {
        return xl;
    }

    /**
     * Detail rows sit under GrabbingBean headers, which are type 1.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
