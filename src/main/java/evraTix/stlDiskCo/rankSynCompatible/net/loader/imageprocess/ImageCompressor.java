/*
 * Shrinks an image file and writes it as a new JPEG file in outputDir, returning the new file's
 * absolute path, or null on failure. compressImage first decodes only the image bounds and passes
 * them to computeInSampleSize, which rounds the result of calculateRawSampleSize. It then decodes
 * a subsampled bitmap, applies the mirror and rotation from readExifOrientation, and hands the
 * bitmap to saveBitmap. maxWidth and maxHeight only steer the subsampling factor, so output
 * dimensions are not clamped exactly to them.
 */
package evraTix.stlDiskCo.rankSynCompatible.net.loader.imageprocess;

import crypto.StringDecoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import evraTix.immBlockPl.crypto.Logger;

public class ImageCompressor extends ImageProcessor {
    private static final String TAG = StringDecoder.decodeWithLeadingKey((byte) 34, new byte[]{}, new byte[]{});
    private File outputDir;
    private int maxWidth;
    private int maxHeight;

    public ImageCompressor(File outputDir, int maxWidth, int maxHeight) {
        this.outputDir = outputDir;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /**
     * A value of -1 for either limit means that limit is ignored. lowerBound is the smallest
     * factor that keeps the pixel count within maxNumOfPixels, and upperBound is the largest
     * factor that keeps both sides at least minSideLength. Example: a 4000x3000 image with limits
     * 1080 and 2073600 gives lowerBound ceil(sqrt(5.79)) = 3 and upperBound min(3, 2) = 2, so 3 is
     * returned.
     */
    private static int calculateRawSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int lowerBound;
        int upperBound;
        double width = (double)options.outWidth;
        double height = (double)options.outHeight;
        if (maxNumOfPixels == -1) {
            lowerBound = 1;
        } else {
            lowerBound = (int)Math.ceil(Math.sqrt(width * height / (double)maxNumOfPixels));
        }
        if (minSideLength == -1) {
            upperBound = 128;
        } else {
            upperBound = (int)Math.min(Math.floor(width / (double)minSideLength), Math.floor(height / (double)minSideLength));
        }
        // The pixel limit wins when the two bounds conflict. An image smaller than minSideLength
        // gives upperBound 0, which also lands here.
        if (upperBound < lowerBound) {
            return lowerBound;
        } else if (maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        }else{
            return upperBound;
        }
    }


    /**
     * Writes at JPEG quality 100 and returns compress's own result. An IOException, including
     * failure to open the file, is logged and yields false, and the stream is closed on every
     * path.
     */
    private static boolean saveBitmap(Bitmap bitmap, File file) {
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } catch (IOException e) {
            Logger.logError(TAG, e.getMessage());
            return false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Logger.logError(TAG, e.getMessage());
                }
            }
        }
    }

    // Maps the EXIF orientation value to a rotation in degrees and a horizontal flip.
    private static ExifOrientation readExifOrientation(String filePath) {
        int rotation = 0;
        boolean flipped = false;

        try {
            ExifInterface exif = new ExifInterface(filePath);
            String orientationTag = StringDecoder.decodeWithMiddleKey(new byte[]{}, (byte) 34, new byte[]{});
            // ORIENTATION_NORMAL is the default, so a missing tag leaves rotation 0 and no flip.
            // An unreadable file is logged and also yields that identity result.
            int orientation = exif.getAttributeInt(orientationTag, ExifInterface.ORIENTATION_NORMAL);
            switch(orientation) {
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    flipped = true;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    flipped = true;
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    flipped = true;
                    rotation = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    flipped = true;
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
            }
        } catch (IOException e) {
            Logger.logError(TAG, e.getMessage());
        }

        return new ExifOrientation(rotation, flipped);
    }

    /**
     * Factors up to 8 are rounded up to a power of two, and larger ones up to a multiple of 8.
     * Example: 3 becomes 4 (1, 2, 4), and 10 becomes (10+7)/8*8 = 16.
     */
    public static int computeInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = calculateRawSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while(roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    @Override
    public String process(String filePath) {
        return compressImage(filePath);
    }

    /**
     * Any exception, including a NullPointerException when decodeFile returns null, ends in the
     * outer catch and yields null.
     */
    public String compressImage(String filePath) {
        try {
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            File outputFile = new File(outputDir, generateFileName());

            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are allocated.
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, decodeOptions);

            int sampleSize = computeInSampleSize(decodeOptions,
                    Math.min(maxWidth, maxHeight), maxWidth * maxHeight);

            // This must be reset before the second decode, or no bitmap would be returned.
            decodeOptions.inJustDecodeBounds = false;
            decodeOptions.inSampleSize = sampleSize;
            Bitmap scaledBitmap = BitmapFactory.decodeFile(filePath, decodeOptions);

            ExifOrientation orientation = readExifOrientation(filePath);
            if (orientation.rotation != 0 || orientation.flipped) {
                Matrix matrix = new Matrix();
                if (orientation.flipped) {
                    // The mirror is applied before the rotation, and the order matters for the
                    // flip cases.
                    matrix.postScale(-1.0F, 1.0F);
                }

                if (orientation.rotation != 0) {
                    matrix.postRotate(orientation.rotation);
                }
                try {
                    Bitmap transformed = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
                    // createBitmap may return the same instance, and recycling it then would
                    // destroy the bitmap that is about to be saved.
                    if (scaledBitmap != transformed) {
                        scaledBitmap.recycle();
                        scaledBitmap = transformed;
                    }
                } catch (OutOfMemoryError e) {
                    Logger.logError(TAG, e.getMessage());
                }
            }
            boolean saved = saveBitmap(scaledBitmap, outputFile);
            // Releases the pixel memory once saved. The isRecycled check avoids a second recycle.
            if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }

            return saved ? outputFile.getAbsolutePath() : null;

        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * Joins the current milliseconds, a StringDecoder string and a random suffix from 0 to 999.
     * Two calls in the same millisecond collide only if their suffixes match.
     */
    protected String generateFileName(){
        long timestamp = System.currentTimeMillis();
        int suffix = (new Random()).nextInt(1000);
        return timestamp + StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) 34) + suffix;
    }
}
