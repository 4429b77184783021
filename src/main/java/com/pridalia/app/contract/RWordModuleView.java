package com.pridalia.app.contract;

import com.pridalia.app.entity.RWordEntity;

/**
 * One module tile of the red-word learning path (preview, learn, spell, dictate, test).
 */
public interface RWordModuleView {
    RWordEntity.ModuleBean getData();

    void isEnabled(boolean enabled);

    boolean isLock();

    /**
     * Sets the module shown and whether the tile takes taps.
     */
    void setData(RWordEntity.ModuleBean module, boolean enabled);
}
