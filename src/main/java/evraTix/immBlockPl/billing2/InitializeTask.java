/*
 * Runs a fixed start-up sequence for the host activity in four steps. It first calls
 * host.initializeServices and then attaches the host to recursiveAssiManipulator. Each of these is
 * wrapped in its own Throwable catch that logs the message and passes the same text to
 * hardwareEff.importGuar. Overlay registration and SDK init follow with no catch.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import app.lorneMex.syntaxButtons.hardwareEff;
import sdk.ads.placement.PlacementRegistry;
import sdk.ads.placement.recursiveAssiManipulator;
import evraTix.immBlockPl.crypto.Logger;

class InitializeTask implements Runnable {
    final MainActivity host;
    InitializeTask(MainActivity mainActivity) {
        host = mainActivity;
    }

    @Override
    public void run() {
        try
        {
            // Any Throwable is caught here so that the attach step below still runs after a failed
            // service start.
            host.initializeServices();
        }
        catch (Throwable t)
        {
            Logger.logError(StringDecoder.decodeMid(new byte[]{},(byte)-105,new byte[]{}), StringDecoder.decodeMid(new byte[]{},(byte)-105,new byte[]{})+t.getMessage());
            hardwareEff.importGuar(StringDecoder.decodeMid(new byte[]{},(byte)-105,new byte[]{}), StringDecoder.decodeMid(new byte[]{},(byte)-105,new byte[]{})+t.getMessage());
        }
        try
        {
            Logger.logWarn(StringDecoder.decodeMid(new byte[]{},(byte)-105,new byte[]{}), StringDecoder.decodeEnd(new byte[]{},new byte[]{},(byte)-105));
            recursiveAssiManipulator.attachActivity(host);
        }
        catch (Throwable t)
        {
            Logger.logError(StringDecoder.decodeMid(new byte[]{},(byte)-105,new byte[]{}), StringDecoder.decodeEnd(new byte[]{},new byte[]{},(byte)-105)+t.getMessage());
            hardwareEff.importGuar(StringDecoder.decodeMid(new byte[]{},(byte)-105,new byte[]{}), StringDecoder.decodeEnd(new byte[]{},new byte[]{},(byte)-105)+t.getMessage());
        }
        Logger.logWarn(StringDecoder.decodeMid(new byte[]{},(byte)-105,new byte[]{}), StringDecoder.decodeMid(new byte[]{},(byte)-105,new byte[]{}));
        // These two calls sit outside any try, so a throw from either one leaves run, and overlays
        // are always added before the SDK is initialised.
        PlacementRegistry.addOverlays(host);
        PlacementRegistry.initSdk(host);
    }
}
