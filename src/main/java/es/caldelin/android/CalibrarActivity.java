/*
 * Lets the user calibrate an on-screen millimetre ruler and saves the result. After the first
 * layout pass, cargarDatos reads the stored pixels-per-millimetre value from the "Settings"
 * preferences, or derives one from the display density, and then dibujarRegla draws the ruler
 * bitmap into imgRegla. The plus and minus buttons nudge that value by 0.05 and redraw, whether
 * tapped directly or touched by a second finger anywhere on llContenido. Saving writes the value
 * back and closes the activity.
 */
package es.caldelin.android;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class CalibrarActivity extends AppCompatActivity {

    /**
     * Opened in onCreate and read again in cargarDatos and the save handler; both run later, so it
     * is set before they use it.
     */
    public static SharedPreferences preferencias;


    Button btnGuardar;
    /**
     * Pixels per millimetre; 0 means no value yet, and cargarDatos replaces a stored 0 with one
     * derived from the display.
     */
    float pxScreen = 0;
    ImageView imgRegla, btnMinus, btnPlus;
    float stroke = 2;
    /**
     * Ruler bitmap size in pixels, copied from imgRegla once it is laid out; before that both are
     * 0.
     */
    int sizeWidthRelative = 0, sizeHeightRelative = 0;
    LinearLayout llContenido;
    public static DisplayMetrics metrics;
    public static ViewTreeObserver observer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibrar_2);

        preferencias = getSharedPreferences("Settings", MODE_PRIVATE);

        imgRegla = (ImageView) findViewById(R.id.imgRegla);
        llContenido = (LinearLayout) findViewById(R.id.llContenido);

        btnPlus = (ImageView) findViewById(R.id.btnPlus);
        btnGuardar = (Button) findViewById(R.id.btnGuardar);
        btnMinus = (ImageView) findViewById(R.id.btnMinus);

        // A view's size is 0 until layout, so sizing and the first draw wait for the global layout
        // callback, which removes itself so it runs only once.
        observer = imgRegla.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imgRegla.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                sizeWidthRelative = imgRegla.getWidth();
                sizeHeightRelative = imgRegla.getHeight();

                // metrics is assigned further down in onCreate, which finishes before this
                // callback can fire.
                cargarDatos();
            }
        });

        observer = btnPlus.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                btnPlus.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // A radius of half the width makes the circle touch the left and right edges of
                // the button.
                btnPlus.setImageBitmap(createStandardCircleCanvas(btnPlus.getWidth(), btnPlus.getHeight(), btnPlus.getWidth() / 2,"+"));
            }
        });

        observer = btnMinus.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                btnMinus.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                btnMinus.setImageBitmap(createStandardCircleCanvas(btnMinus.getWidth(), btnMinus.getHeight(), btnMinus.getWidth() / 2,"-"));
            }
        });

        metrics = getResources().getDisplayMetrics();

        // Returning true claims the whole gesture, so later pointers on this layout still reach
        // the handler.
        llContenido.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // a second finger on a button acts like a click on it
                float x, y;
                switch(event.getActionMasked()) {
                    // Only a finger added while another is already down is handled here.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        final int index = event.getActionIndex();
                        // relative to llContenido: add its screen position to compare with the buttons'
                        int[] contenidoLocation={0,0};
                        v.getLocationOnScreen(contenidoLocation);
                        x = contenidoLocation[0] + event.getX(index);
                        y = contenidoLocation[1] + event.getY(index);

                        int[] imgMinusLocation={0,0};
                        btnMinus.getLocationOnScreen(imgMinusLocation);
                        int imgMinusX = imgMinusLocation[0];
                        int imgMinusY = imgMinusLocation[1];

                        // Strict comparisons leave a touch exactly on a button's edge unmatched.
                        if ( x > imgMinusX && x < (imgMinusX + btnMinus.getWidth()) && y > imgMinusY && y < (imgMinusY + btnMinus.getHeight())) {
                            minusEvent();
                        }

                        int[] imgPlusLocation={0,0};
                        btnPlus.getLocationOnScreen(imgPlusLocation);
                        int imgPlusX = imgPlusLocation[0];
                        int imgPlusY = imgPlusLocation[1];

                        if ( x > imgPlusX && x < (imgPlusX + btnPlus.getWidth()) && y > imgPlusY && y < (imgPlusY + btnPlus.getHeight())) {
                            plusEvent();
                        }
                        break;
                }
                return true;
            }
        });

        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                plusEvent();
            }
        });

        btnGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the value is stored before finish closes the
                // activity.
                SharedPreferences.Editor editor = preferencias.edit();
                editor.putFloat("pxScreen", pxScreen);
                editor.commit();
                finish();
            }
        });

        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                minusEvent();
            }
        });

    }

    public void minusEvent(){
        // Each step shifts a 100 mm mark by 5 px, for example 15.87 becoming 15.92 pixels per
        // millimetre.
        pxScreen=pxScreen-0.05f;
        dibujarRegla();
    }

    public void plusEvent(){
        pxScreen=pxScreen+0.05f;
        dibujarRegla();
    }

    private Bitmap createStandardCircleCanvas(int width, int height,float radius,String text) {
        Bitmap bitMap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        bitMap = bitMap.copy(bitMap.getConfig(), true);
        Canvas canvas = new Canvas(bitMap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width/2,height/2,radius,paint);

        int border=6;

        //round border
        Paint borderPaint = new Paint();
        borderPaint.setColor(getResources().getColor(R.color.circle_border));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(border);
        // The 6 px stroke is centred on radius-3, so its outer edge lies at radius and the ring
        // stays inside the white disc.
        canvas.drawCircle(width/2,height/2, radius-3,borderPaint);

        // Text
        Paint mTextPaint = new Paint();
        mTextPaint.setColor(getResources().getColor(R.color.circle_text));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Text is 1.5 times the radius, for example 90 px for a 60 px radius.
        mTextPaint.setTextSize(1.5f*radius);

        int xPos = canvas.getWidth() / 2;
        // ascent is negative, so subtracting half of descent+ascent moves the baseline down until
        // the glyph is centred vertically.
        int yPos = (int) (canvas.getHeight() / 2 - ((mTextPaint.descent() + mTextPaint.ascent()) / 2)) ;
        canvas.drawText(text,xPos,yPos ,mTextPaint);

        return bitMap;
    }


    public void cargarDatos() {

        float width = metrics.widthPixels;
        float dens = 0.0f;
        /**
         ppi (px/inch)
         baja densidad <160
         media densidad entre 160 y 240
         alta densidad entre 240 y 320
         extra alta densidad entre 320 y 480
         extra-extra alta densidad entre 480 y 640
         */
        switch (metrics.densityDpi){
            // The three lowest buckets use the nominal densityDpi; every other value, including
            // intermediate ones, uses the measured horizontal xdpi.
            case DisplayMetrics.DENSITY_LOW: // 120
            case DisplayMetrics.DENSITY_MEDIUM: // 160
            case DisplayMetrics.DENSITY_HIGH: //240
                dens=metrics.densityDpi;
                break;
            case DisplayMetrics.DENSITY_XHIGH: // 320
            case DisplayMetrics.DENSITY_XXHIGH: // 480
            case DisplayMetrics.DENSITY_XXXHIGH: // 640
                dens=metrics.xdpi;
                break;
            default: // intermediate densities
                dens=metrics.xdpi;
                break;
        }

        // Width over dpi times 25.4 is the screen width in millimetres, so width / mm reduces to
        // dens / 25.4: 1080 px at 403 dpi gives about 68.07 mm and 15.87 px per mm.
        float mm = (width / dens) * 25.4f;

        // A saved calibration takes priority over the derived value.
        pxScreen=preferencias.getFloat("pxScreen",0.0f);

        if(pxScreen==0.0f){ //si no existe ese valor lo obtenemos
            pxScreen = width / mm;
        }

        dibujarRegla();

    }

    public void dibujarRegla(){

        // This is the number of millimetre ticks that fit: a 1200 px tall view at 15.87 px per mm
        // gives 76, so i runs from 0 to 76.
        int sizeHeigth  =  Math.round(sizeHeightRelative / pxScreen);
        Bitmap bitMap=Bitmap.createBitmap(sizeWidthRelative, sizeHeightRelative, Bitmap.Config.ARGB_8888);
        bitMap = bitMap.copy(bitMap.getConfig(), true);
        Canvas canvas = new Canvas(bitMap);

        // Tick lengths are fractions of the width measured from the right edge: half for
        // centimetres, two tenths for half centimetres, one tenth otherwise.
        int size = sizeWidthRelative / 10;

        // Ticks run upward from the bottom edge, with tick i sitting pxScreen*i pixels above it.
        for(int i=0;i<=sizeHeigth;i++){
            if(i==0){

                Paint paint = new Paint();
                paint.setColor(getResources().getColor(R.color.circle_text));
                paint.setStrokeWidth(stroke);
                // The zero line sits at height-1 so it falls inside the bitmap, and its label sits
                // 10 px above.
                canvas.drawLine(sizeWidthRelative-size*5, sizeHeightRelative-1, sizeWidthRelative, sizeHeightRelative-1, paint);

                Paint paintText = new Paint();
                paintText.setColor(getResources().getColor(R.color.circle_text));
                // The label size is 10 density-independent pixels.
                paintText.setTextSize(10 * metrics.density);
                canvas.drawText("0cm",sizeWidthRelative-size*5,sizeHeightRelative-10,paintText);

            }else if(i % 10==0){ //text 1 cm

                Paint paint = new Paint();
                paint.setColor(getResources().getColor(R.color.circle_text));
                paint.setStrokeWidth(stroke);
                canvas.drawLine(sizeWidthRelative-size*5, sizeHeightRelative-(pxScreen*i), sizeWidthRelative, sizeHeightRelative-(pxScreen*i), paint);

                Paint paintText = new Paint();
                paintText.setColor(getResources().getColor(R.color.circle_text));
                paintText.setTextSize(10 * metrics.density);
                // i/10 is integer division, giving the centimetre count; the label baseline is 25
                // px below its tick.
                canvas.drawText(i/10+"cm",sizeWidthRelative-size*5,sizeHeightRelative-((pxScreen*i)-25),paintText);

            }else if(i % 5==0){ // 5 medidas
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(R.color.circle_text));
                paint.setStrokeWidth(stroke);
                canvas.drawLine(sizeWidthRelative-size*2, sizeHeightRelative-(pxScreen*i), sizeWidthRelative, sizeHeightRelative-(pxScreen*i), paint);

            }else {
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(R.color.circle_text));
                paint.setStrokeWidth(stroke);
                canvas.drawLine(sizeWidthRelative-size*1, sizeHeightRelative-(pxScreen*i), sizeWidthRelative, sizeHeightRelative-(pxScreen*i), paint);
            }

        }

        // A fresh bitmap is built on every redraw and replaces the previous one.
        imgRegla.setImageBitmap(bitMap);

    }

}
