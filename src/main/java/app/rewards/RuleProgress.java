/*
 * Gson model of progress toward one rule, with currentProgress compared against totalProgress as
 * doubles that default to 0.0 when absent from the JSON.
 */
package app.rewards;

import com.google.gson.annotations.SerializedName;

public class RuleProgress {

    @SerializedName("currentProgress")
    private double currentProgress;

    @SerializedName("rulesId")
    private long rulesId;

    @SerializedName("rulesTitle")
    private String rulesTitle;

    @SerializedName("totalProgress")
    private double totalProgress;

    public double getCurrentProgress() {
        return currentProgress;
    }

    public String getRulesTitle() {
        return rulesTitle;
    }

    public double getTotalProgress() {
        return totalProgress;
    }
}
