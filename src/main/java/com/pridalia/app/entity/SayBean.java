/*
 * Models a pronunciation assessment result as a tree of nested static classes. The outer bean
 * holds request details and one ResultBean. That holds overall scores and a list of WordsBean,
 * each with a span, scores containing stress entries, a phonics list and a phonemes list. Every
 * class only stores and returns values; nothing computes a score or checks one level against
 * another. Any reference left unset is null, so code walking from getResult down to a phoneme must
 * null-check each level, while numeric fields default to 0.
 */
package com.pridalia.app.entity;

import java.util.List;

public class SayBean {

    /**
     * Null until setResult is called; all score detail hangs below this one reference.
     */
    private ResultBean result;
    private String recordId;
    /**
     * Typed as Object, so any value fits, including null; the caller must test its type before
     * using it.
     */
    private Object sound_intensity;
    private String applicationId;
    /**
     * An int rather than a boolean, so any integer can be stored; it defaults to 0.
     */
    private int eof;
    private String refText;
    private String audioUrl;
    /**
     * Kept as a String; nothing here parses it into a time type.
     */
    private String dtLastResponse;
    private String tokenId;

    public ResultBean getResult() {
        return result;
    }

    public String getRecordId() {
        return recordId;
    }

    public Object getSound_intensity() {
        return sound_intensity;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public int getEof() {
        return eof;
    }

    public String getRefText() {
        return refText;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getDtLastResponse() {
        return dtLastResponse;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setSound_intensity(Object sound_intensity) {
        this.sound_intensity = sound_intensity;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setEof(int eof) {
        this.eof = eof;
    }

    public void setRefText(String refText) {
        this.refText = refText;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setDtLastResponse(String dtLastResponse) {
        this.dtLastResponse = dtLastResponse;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    /**
     * Top level of the scores. Here pronunciation, overall and stress are single ints, while the
     * per-word stress in ScoresBean is a list, so the same name carries different types at the two
     * levels.
     */
    public static class ResultBean {

        private String resource_version;
        private String kernel_version;
        private int pronunciation;
        private int overall;
        private int stress;
        /**
         * Duration is a String, so any arithmetic on it needs parsing by the caller.
         */
        private String duration;
        /**
         * Stored and returned by reference, not copied, so entries keep the order of the list
         * passed to setWords.
         */
        private List<WordsBean> words;

        public String getResource_version() {
            return resource_version;
        }

        public String getKernel_version() {
            return kernel_version;
        }

        public int getPronunciation() {
            return pronunciation;
        }

        public int getOverall() {
            return overall;
        }

        public int getStress() {
            return stress;
        }

        public String getDuration() {
            return duration;
        }

        public List<WordsBean> getWords() {
            return words;
        }

        public void setResource_version(String resource_version) {
            this.resource_version = resource_version;
        }

        public void setKernel_version(String kernel_version) {
            this.kernel_version = kernel_version;
        }

        public void setPronunciation(int pronunciation) {
            this.pronunciation = pronunciation;
        }

        public void setOverall(int overall) {
            this.overall = overall;
        }

        public void setStress(int stress) {
            this.stress = stress;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setWords(List<WordsBean> words) {
            this.words = words;
        }

        /**
         * Per-word detail with three lists beneath it: stress entries inside scores, phonics
         * entries and phonemes entries. No method here links an entry in one list to an entry in
         * another.
         */
        public static class WordsBean {

            /**
             * Plain int with default 0; no set of allowed values is defined here.
             */
            private int charType;
            private SpanBean span;
            private String word;
            private ScoresBean scores;
            private List<PhonicsBean> phonics;
            private List<PhonemesBean> phonemes;

            public int getCharType() {
                return charType;
            }

            public SpanBean getSpan() {
                return span;
            }

            public String getWord() {
                return word;
            }

            public ScoresBean getScores() {
                return scores;
            }

            public List<PhonicsBean> getPhonics() {
                return phonics;
            }

            public List<PhonemesBean> getPhonemes() {
                return phonemes;
            }

            public void setCharType(int charType) {
                this.charType = charType;
            }

            public void setSpan(SpanBean span) {
                this.span = span;
            }

            public void setWord(String word) {
                this.word = word;
            }

            public void setScores(ScoresBean scores) {
                this.scores = scores;
            }

            public void setPhonics(List<PhonicsBean> phonics) {
                this.phonics = phonics;
            }

            public void setPhonemes(List<PhonemesBean> phonemes) {
                this.phonemes = phonemes;
            }

            /**
             * Two int bounds, both 0 by default; nothing checks that start is not greater than
             * end.
             */
            public static class SpanBean {

                private int start;
                private int end;

                public int getStart() {
                    return start;
                }

                public int getEnd() {
                    return end;
                }

                public void setStart(int start) {
                    this.start = start;
                }

                public void setEnd(int end) {
                    this.end = end;
                }
            }

            /**
             * Word-level scores, with pronunciation and overall as ints and stress as a list of
             * StressBean entries.
             */
            public static class ScoresBean {

                private int pronunciation;
                private int overall;
                private List<StressBean> stress;

                public int getPronunciation() {
                    return pronunciation;
                }

                public int getOverall() {
                    return overall;
                }

                public List<StressBean> getStress() {
                    return stress;
                }

                public void setPronunciation(int pronunciation) {
                    this.pronunciation = pronunciation;
                }

                public void setOverall(int overall) {
                    this.overall = overall;
                }

                public void setStress(List<StressBean> stress) {
                    this.stress = stress;
                }

                public static class StressBean {

                    private String spell;
                    private String phonetic;
                    /**
                     * ref_stress and stress are separate ints, so a caller can compare them; no
                     * method here does so.
                     */
                    private int ref_stress;
                    private int overall;
                    private int stress;
                    /**
                     * Plain int; no method here uses it to index the phonemes list, so any such
                     * link is made by the caller.
                     */
                    private int phoneme_offset;

                    public String getSpell() {
                        return spell;
                    }

                    public String getPhonetic() {
                        return phonetic;
                    }

                    public int getRef_stress() {
                        return ref_stress;
                    }

                    public int getOverall() {
                        return overall;
                    }

                    public int getStress() {
                        return stress;
                    }

                    public int getPhoneme_offset() {
                        return phoneme_offset;
                    }

                    public void setSpell(String spell) {
                        this.spell = spell;
                    }

                    public void setPhonetic(String phonetic) {
                        this.phonetic = phonetic;
                    }

                    public void setRef_stress(int ref_stress) {
                        this.ref_stress = ref_stress;
                    }

                    public void setOverall(int overall) {
                        this.overall = overall;
                    }

                    public void setStress(int stress) {
                        this.stress = stress;
                    }

                    public void setPhoneme_offset(int phoneme_offset) {
                        this.phoneme_offset = phoneme_offset;
                    }
                }
            }

            /**
             * Pairs a spelling string and an overall int with a list of phoneme strings. The list
             * is null until setPhoneme is called.
             */
            public static class PhonicsBean {

                private String spell;
                private int overall;
                private List<String> phoneme;

                public String getSpell() {
                    return spell;
                }

                public int getOverall() {
                    return overall;
                }

                public List<String> getPhoneme() {
                    return phoneme;
                }

                public void setSpell(String spell) {
                    this.spell = spell;
                }

                public void setOverall(int overall) {
                    this.overall = overall;
                }

                public void setPhoneme(List<String> phoneme) {
                    this.phoneme = phoneme;
                }
            }

            /**
             * Each entry has its own span, typed SpanBeanX. That class has the same two int fields
             * as SpanBean but is a separate type, so a value of one cannot be assigned to the
             * other.
             */
            public static class PhonemesBean {

                private String phoneme;
                private int pronunciation;
                private SpanBeanX span;

                public String getPhoneme() {
                    return phoneme;
                }

                public int getPronunciation() {
                    return pronunciation;
                }

                public SpanBeanX getSpan() {
                    return span;
                }

                public void setPhoneme(String phoneme) {
                    this.phoneme = phoneme;
                }

                public void setPronunciation(int pronunciation) {
                    this.pronunciation = pronunciation;
                }

                public void setSpan(SpanBeanX span) {
                    this.span = span;
                }

                public static class SpanBeanX {

                    private int start;
                    private int end;

                    public int getStart() {
                        return start;
                    }

                    public int getEnd() {
                        return end;
                    }

                    public void setStart(int start) {
                        this.start = start;
                    }

                    public void setEnd(int end) {
                        this.end = end;
                    }
                }
            }
        }
    }
}
