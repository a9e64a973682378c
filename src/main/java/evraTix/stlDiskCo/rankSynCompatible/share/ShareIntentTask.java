/*
 * Builds and launches the system share chooser from the values held in ShareData, running on the
 * main looper 500 ms after ShareLauncher.startShare posts it. It adds text and subject extras only
 * when they are non-empty, and it attaches an image through ShareLauncher.toShareUri when that
 * yields a URI. It then records the launch time and marks a result pending, so
 * ShareLauncher.reportResult can judge success when the user returns. Any exception is logged and
 * leaves the pending flag and launch time untouched.
 */
package evraTix.stlDiskCo.rankSynCompatible.share;

import crypto.StringDecoder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import evraTix.immBlockPl.crypto.Logger;

class ShareIntentTask implements Runnable {
    @Override
    public void run() {
        final String text = ShareData.getText();
        // getSubject substitutes the app name for an empty subject, so the subject branch below is
        // skipped only when that fallback is empty too.
        final String subject = ShareData.getSubject();
        final String image = ShareData.getImagePath();
        Logger.logWarn(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{},
                        (byte) 89),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{},
                        (byte) 89)
                        + text
                        + StringDecoder.decode(
                        (byte) 89,
                        new byte[]{},
                        new byte[]{})
                        + subject
                        + StringDecoder.decode(
                        new byte[]{},
                        (byte) 89,
                        new byte[]{})
                        + image);
        try {
            Intent shareIntent = new Intent(
                    StringDecoder.decode(
                            new byte[]{},
                            (byte) 89,
                            new byte[]{}));

            if (!TextUtils.isEmpty(text)) {
                shareIntent.setType(
                        StringDecoder.decode(
                                (byte) 89,
                                new byte[]{},
                                new byte[]{}));
                shareIntent.putExtra(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{},
                                (byte) 89),
                        text);
            }
            if (!TextUtils.isEmpty(subject)) {
                // This setType overwrites any type set in the text branch; setDataAndType below
                // overwrites it again when an image is attached.
                shareIntent.setType(
                        StringDecoder.decode(
                                (byte) 89,
                                new byte[]{},
                                new byte[]{}));
                shareIntent.putExtra(
                        StringDecoder.decode(
                                (byte) 89,
                                new byte[]{},
                                new byte[]{}),
                        subject);
            }

            // toShareUri returns null for an empty path, an undecodable asset or any failure, and
            // the intent then goes out without an image.
            Uri imageUri = ShareLauncher.toShareUri(ShareLauncher.activity, image);
            if (imageUri != null) {
                shareIntent.setDataAndType(
                        imageUri,
                        StringDecoder.decode(
                                (byte) 89,
                                new byte[]{},
                                new byte[]{}));
                shareIntent.putExtra(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{},
                                (byte) 89),
                        imageUri);
                // Grants the receiving app read access to the FileProvider URI; without it the
                // target could not open the cached or local file.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            // The launch time and pending flag are set only after startActivity returns, so a
            // launch that throws does not set them.
            ShareLauncher.activity.startActivity(Intent.createChooser(shareIntent, ShareData.getTitle()));
            ShareLauncher.setLaunchTime(System.currentTimeMillis());
            ShareLauncher.resultPending = true;
        } catch (
                Exception e) {
            Logger.logError(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{},
                            (byte) 89),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{},
                            (byte) 89)
                            + e.getMessage());
        }
    }
}
