/*
 * Holds fixed relative paths to the text front-end resources and per-voice model files, all set
 * once in the constructor and exposed as public final fields. Shared front-end files sit under the
 * new_fe_models directory, while each voice has its own subdirectory holding its models.
 */
package tts.frontend.models;

public class FrontendModelPaths {
    public final String textReplaceDictPath;
    public final String chnUnitPath;
    public final String chnRulePath;
    public final String engUnitPath;
    public final String engRulePath;
    public final String bilingualRulePath;
    public final String engUnitPluralPath;
    public final String punctsPath;
    public final String segModelPath;
    public final String wordsegOverwritePath;
    public final String pwModelPath;
    public final String phModelPath;

    public final String g2pModelPath;
    public final String g2pInputPath;
    public final String g2pOutputPath;

    public final String dictPath;
    public final String polyphonePath;
    public final String syllablesPath;

    public final String phoneListPath;
    public final String phoneMapPath;

    public final String voiceCacheDictPath;
    public final String voiceCachePath;

    public final String durationModelPaths[];
    public final String acousticModelPaths[];
    public final String varModelPaths[];

    /**
     * Every value is a literal, so every instance carries identical paths; pointing at a different
     * root or voice set means editing this constructor.
     */
    public FrontendModelPaths() {
        // Paths are relative; whatever loads them must resolve them against its own root.
        this.textReplaceDictPath = "new_fe_models/text_replace_dict.txt";
        this.chnUnitPath = "new_fe_models/chn_unit.txt";
        this.chnRulePath = "new_fe_models/chn_rule.txt";
        this.engUnitPath = "new_fe_models/eng_unit.txt";
        this.engRulePath = "new_fe_models/eng_rule.txt";
        this.bilingualRulePath = "new_fe_models/bilingual_rule.txt";
        this.engUnitPluralPath = "new_fe_models/eng_unit_plural.txt";
        this.punctsPath = "new_fe_models/puncs.txt";

        this.segModelPath = "new_fe_models/seg_model";
        this.wordsegOverwritePath = "new_fe_models/wordseg_overwrite.txt";
        this.pwModelPath = "new_fe_models/pw_model";
        this.phModelPath = "new_fe_models/ph_model";

        this.g2pModelPath = "new_fe_models/g2p_model";
        this.g2pInputPath = "new_fe_models/g2p_inp.txt";
        this.g2pOutputPath = "new_fe_models/g2p_out.txt";

        this.dictPath = "new_fe_models/dict.txt";
        this.polyphonePath = "new_fe_models/polyphone";
        this.syllablesPath = "new_fe_models/syllables.txt";

        this.phoneListPath = "new_fe_models/phone.list";
        this.phoneMapPath = "new_fe_models/phone_map.txt";

        this.voiceCacheDictPath = "new_fe_models/voice_cache_dict";
        this.voiceCachePath = "new_fe_models/voice_cache";

        // The three voice arrays are parallel: the same index in each names the same voice
        // directory, so index 0 gives the duration, acoustic and var files of the first voice.
        // Adding a voice means appending to all three in the same position. Final fixes only the
        // array references; their elements stay writable by any holder.
        this.durationModelPaths = new String[]{
                "guojing/duration.pb",
                "binbin/duration.pb",
                "taotao/duration.pb",
        };
        this.acousticModelPaths = new String[]{
                "guojing/acoustic.pb",
                "binbin/acoustic.pb",
                "taotao/acoustic.pb",
        };
        this.varModelPaths = new String[]{
                "guojing/var.txt",
                "binbin/var.txt",
                "taotao/var.txt",
        };
    }
}
