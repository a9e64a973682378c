/*
 * Scores every ad loader in the placement registry that reports isDismissed against each supplied
 * action holder. The scores are reported under a key the caller passes in, and the winning
 * holder's action is run on the winning loader. Each holder's transform supplies a score and a
 * ratio for a loader. The shared registry map supplies the candidates, so its iteration order
 * decides ties between equal scores.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import app.lorneMex.syntaxButtons.hardwareEff;
import evraTix.immBlockPl.crypto.Logger;

import app.ads.loader.BaseAdLoader;

public class BestPlacementFinder {

    private static final String LOG_TAG = StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -9, new byte[]{});

    // Picks the loader/holder pair with the highest positive score and runs that holder's action on it.
    public static boolean pickBest(ActionHolder[] actionHolders, String scoreReportKey) {
        Logger.logVerbose(LOG_TAG, StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -9, new byte[]{}));
        // Starting at -1 and also requiring score > 0 means a zero score is reported but can never
        // win. For example, scores of 0.5 then 0.8 select the 0.8 pair, and a later 0.8 does not
        // replace it because the comparison is strict.
        double topScore = -1.0d;
        BaseAdLoader topScoring = null;
        ActionHolder actionHolder = null;
        String concatenatedScores = "";
        for (BaseAdLoader baseAdLoader : PlacementRegistry.placementsByName.values()) {
            if (baseAdLoader != null && baseAdLoader.isDismissed()) {
                for (ActionHolder holder : actionHolders) {
                    double score = holder.transform.apply(baseAdLoader).getScore();
                    double ratio = holder.transform.apply(baseAdLoader).getRatio();
                    Logger.logVerbose(LOG_TAG, StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -9) + baseAdLoader.getAdKey() + " " + holder.name + StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -9, new byte[]{}) + score);
                    // A negative score drops the pair entirely, so it is left out of the report as
                    // well as the choice.
                    if (score < 0) {
                        continue;
                    } else {
                        concatenatedScores += baseAdLoader.getAdKey();
                        concatenatedScores += StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -9, new byte[]{}) + holder.name + StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -9, new byte[]{}) + ratio + StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -9, new byte[]{});
                        if (score > topScore && score > 0) {
                            topScore = score;
                            topScoring = baseAdLoader;
                            actionHolder = holder;
                        }
                    }
                }
            }
        }
        // Written even when no pair qualifies, in which case the reported value is the empty
        // starting string.
        hardwareEff.importGuar(scoreReportKey, concatenatedScores);
        // The winner is reported again under a derived key before its action runs.
        if (topScoring != null && actionHolder != null) {
            Logger.logVerbose(LOG_TAG, StringDecoder.decodeKeyFirst((byte) -9, new byte[]{}, new byte[]{}) + topScore + StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -9) + topScoring.getAdKey() + " " + actionHolder.name);
            double ratio = actionHolder.transform.apply(topScoring).getRatio();
            hardwareEff.importGuar(scoreReportKey + StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -9, new byte[]{}), topScoring.getAdKey() + StringDecoder.decodeKeyFirst((byte) -9, new byte[]{}, new byte[]{}) + actionHolder.name + StringDecoder.decodeKeyFirst((byte) -9, new byte[]{}, new byte[]{}) + ratio);
            // True is returned only after the action has run. False means no pair scored above
            // zero and no action was taken.
            actionHolder.action.accept(topScoring);
            return true;
        }
        return false;
    }

}
