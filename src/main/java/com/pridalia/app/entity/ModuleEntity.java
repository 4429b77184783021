/*
 * Read-only holder with four values for each of six modules (locked, flag, score, viewed): memory,
 * spell, dictate, listen, translate and write. It also holds the unit's word count. With no
 * setters, the fields only receive values by deserialising the reply. An absent key leaves false
 * or 0, which as a flag reads as not started, and as a score reads as 0 rather than the -1 that
 * marks no score.
 */
package com.pridalia.app.entity;

/**
 * State of the six study modules of one unit, as /app/student/getAllModuleData returns it: for each
 * module whether it is locked, its status flag (0 not started, 1 learning, 2 learned but not tested,
 * 3 test failed, 4 test passed), its quiz score (-1 when none) and how many words it has shown;
 * wordsCount is the unit's word count.
 */
public class ModuleEntity {
    private boolean memoryLocked;
    private int memoryFlag;
    /**
     * Memory's quiz score; -1 means no quiz score exists, unlike 0, which is a quiz scored zero.
     */
    private int memoryScore;
    /**
     * Words of the unit that memory has shown; for example, viewed 12 with a wordsCount of 30
     * leaves 18 words not yet shown.
     */
    private int memoryViewed;
    private boolean spellLocked;
    private int spellFlag;
    private int spellScore;
    private int spellViewed;
    /**
     * Dictate, listen, translate and write repeat memory's four fields with the same meanings and
     * ranges.
     */
    private boolean dictateLocked;
    private int dictateFlag;
    private int dictateScore;
    private int dictateViewed;
    private boolean listenLocked;
    private int listenFlag;
    private int listenScore;
    private int listenViewed;
    private boolean translateLocked;
    private int translateFlag;
    private int translateScore;
    private int translateViewed;
    private boolean writeLocked;
    private int writeFlag;
    private int writeScore;
    private int writeViewed;
    /**
     * One count for the whole unit, shared by all six modules rather than kept per module.
     */
    private int wordsCount;

    public boolean isMemoryLocked() {
        return memoryLocked;
    }

    public int getMemoryFlag() {
        return memoryFlag;
    }

    public int getMemoryScore() {
        return memoryScore;
    }

    public int getMemoryViewed() {
        return memoryViewed;
    }

    public boolean isSpellLocked() {
        return spellLocked;
    }

    public int getSpellFlag() {
        return spellFlag;
    }

    public int getSpellScore() {
        return spellScore;
    }

    public int getSpellViewed() {
        return spellViewed;
    }

    public boolean isDictateLocked() {
        return dictateLocked;
    }

    public int getDictateFlag() {
        return dictateFlag;
    }

    public int getDictateScore() {
        return dictateScore;
    }

    public int getDictateViewed() {
        return dictateViewed;
    }

    public boolean isListenLocked() {
        return listenLocked;
    }

    public int getListenFlag() {
        return listenFlag;
    }

    public int getListenScore() {
        return listenScore;
    }

    public int getListenViewed() {
        return listenViewed;
    }

    public boolean isTranslateLocked() {
        return translateLocked;
    }

    public int getTranslateFlag() {
        return translateFlag;
    }

    public int getTranslateScore() {
        return translateScore;
    }

    public int getTranslateViewed() {
        return translateViewed;
    }

    public boolean isWriteLocked() {
        return writeLocked;
    }

    public int getWriteFlag() {
        return writeFlag;
    }

    public int getWriteScore() {
        return writeScore;
    }

    public int getWriteViewed() {
        return writeViewed;
    }

    public int getWordsCount() {
        return wordsCount;
    }
}
