// Replacement for the utility library's picture codes: draws a random four-letter code and makes
// random six-digit SMS codes.
package com.external.activeandroid.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.security.SecureRandom;

public class Code {
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static Code instance;

    private final SecureRandom random = new SecureRandom();
    private String code;

    public static synchronized Code getInstance() {
        if (instance == null) instance = new Code();
        return instance;
    }

    /** Draws a new code; getCode gives the code in the last picture. */
    public Bitmap getBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        code = sb.toString();
        Bitmap bitmap = Bitmap.createBitmap(120, 48, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(32);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160)));
            canvas.drawText(String.valueOf(code.charAt(i)), 10 + i * 27, 34 + random.nextInt(8) - 4, paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    public String createCodeforSms() {
        return String.format("%06d", random.nextInt(1000000));
    }
}
