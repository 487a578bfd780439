/*
 * Turns a plain-text score file in the app's private storage into rows of a TableLayout.
 * displayScores reads the file into five parallel arrays, one per column, then adds a header row
 * and one row per entry to the table passed in; a second call appends another header and set of
 * rows. Each entry takes five lines tagged "+1" to "+5" for name, mark, points, time and date, and
 * the number of entries is the line count divided by five. The font is chosen once per instance
 * from the device language.
 */
package com.tortezo.score;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScoreLocal
{
    /**
     * Parallel arrays indexed by entry; loadFile sizes them all together, and they stay null if
     * the file cannot be opened.
     */
    private String[] rowPoints, rowDates, rowTimes, rowNames, headerTitles, rowMarks;
    private TableRow headerRow, rows[];
    private TextView headerCell, cell;
    private TableLayout table;
    private boolean loaded = false, hasMarks = false;
    private Typeface typeface;
    private Context context;
    private int headerColor, rowColor;
    private String fileName;

    public ScoreLocal(Context context, String fileName, TableLayout table, int headerColor)
    {
        this.context     = context;
        this.table       = table;
        this.fileName    = fileName;
        this.headerColor = headerColor;

        // An Arabic default locale gets the Arabic font; every other language gets the other one.
        if(Locale.getDefault().getLanguage().equals("ar"))
            typeface     = Typeface.createFromAsset(context.getAssets(), "ArabicNaskh.ttf");
        else
            typeface     = Typeface.createFromAsset(context.getAssets(), "CaviarDreams_BoldItalic.ttf");
    }

    //appliquer le style défini sur chaque cellule
    private void styleCell(TextView cell)
    {
        // Only the text size depends on the screen size bucket: small gets 12, normal 18, and
        // large, xlarge or undefined get 20, all in sp.
        if((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL){

            cell.setTypeface(typeface);
            cell.setTextSize(18.0f);
            cell.setTextColor(Color.BLACK);
            cell.setPadding(15,15,15,15);

        }else if((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL){
            cell.setTypeface(typeface);
            cell.setTextSize(12.0f);
            cell.setTextColor(Color.BLACK);
            cell.setPadding(15,15,15,15);
        }else{
            cell.setTypeface(typeface);
            cell.setTextSize(20.0f);
            cell.setTextColor(Color.BLACK);
            cell.setPadding(15,15,15,15);
        }
    }

    //charger le fichier de score
    private void loadFile()
    {
        List<String> stringList = new ArrayList<String>();

        try {

            // openFileInput reads from this app's private files directory; a missing file jumps to
            // the FileNotFoundException handler with the list still empty.
            InputStream inputStream = context.openFileInput(fileName);
            if (inputStream != null) {

                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

                String line = null;

                try {

                    try
                    {
                        // Reads every line into memory first, so the array sizes can come from the
                        // total line count.
                        while(true)
                        {
                            line = bufferedReader.readLine();

                            if(line == null)
                                break;

                            stringList.add(line);

                        }
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }

                } finally {

                    try {
                        bufferedReader.close();
                        inputStream.close();
                        inputStreamReader.close();
                        // Sized in the finally block, so the arrays exist even if a read failed
                        // partway. The integer division drops any remainder: 12 lines give arrays
                        // of 2.
                        rowPoints = new String[stringList.size() / 5];
                        rowNames  = new String[stringList.size() / 5];
                        rowMarks  = new String[stringList.size() / 5];
                        rowTimes  = new String[stringList.size() / 5];
                        rowDates  = new String[stringList.size() / 5];
                        rows      = new TableRow[stringList.size() / 5];
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        } catch (FileNotFoundException e) {
            Log.d("FCHIER INEXISTANT", "TRUE");
            e.printStackTrace();
        }

        // One write index per column, so each column fills from index 0 in file order,
        // independently of the others.
        int i=0, i0=0, i1=0, i2=0, i3=0, i4=0;

        // chaque entrée occupe 5 lignes, préfixées de +1 à +5 selon la colonne
        while(i < stringList.size())
        {

            // substring(2) drops the two-character tag, so "+1abc" stores "abc"; lines with no
            // known tag are skipped.
            if(stringList.get(i).startsWith("+1"))
            {
                System.out.println(stringList.get(i).substring(2));
                rowNames[i0++] = stringList.get(i).substring(2);
            }

            else if(stringList.get(i).startsWith("+2"))
            {
                hasMarks       = true;
                rowMarks[i1++] = stringList.get(i).substring(2);
            }

            else if(stringList.get(i).startsWith("+3"))
            {
                rowPoints[i2++] = stringList.get(i).substring(2);
            }

            else if(stringList.get(i).startsWith("+4"))
            {
                rowTimes[i3++] = stringList.get(i).substring(2);
            }

            else if(stringList.get(i).startsWith("+5"))
            {
                rowDates[i4++] = stringList.get(i).substring(2);
            }

            hasMarks       = false;
            i++;
        }
    }

    private void sizeHeaderText(TextView header)
    {
        // Header sizes follow the same buckets as styleCell: 14 for small, 27 for normal, 30
        // otherwise.
        if((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL){
            header.setTextSize(27.0f);
        }else if((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL){
            header.setTextSize(14.0f);
        }else{
            header.setTextSize(30.0f);
        }
    }

    /**
     * Column order is name, mark, points, time, date, matching the header titles.
     */
    private void fillRows()
    {
        // rows.length comes from loadFile. If the file was missing, rows is null and the
        // NullPointerException is caught in displayScores, after the header has already been
        // added.
        for(int i=0; i<rows.length;i++)
        {
            rows[i] = new TableRow(context);

            cell = new TextView(context);
            cell.setText(rowNames[i]);
            rows[i].addView(cell);
            styleCell(cell);

            cell = new TextView(context);

            // A mark starting with "o" is shown without that letter and colors the whole row with
            // a resource color, e.g. "ox" shows "x"; any other mark leaves the row white.
            if(rowMarks[i].startsWith("o")){
                rowColor = context.getResources().getColor(2131165211);
                cell.setText(rowMarks[i].substring(1));
            }else{
                rowColor = Color.WHITE;
                cell.setText(rowMarks[i]);
            }

            rows[i].addView(cell);
            styleCell(cell);

            cell = new TextView(context);
            cell.setText(rowPoints[i]);
            rows[i].addView(cell);
            styleCell(cell);

            cell = new TextView(context);
            cell.setText(rowTimes[i]);
            rows[i].addView(cell);
            styleCell(cell);

            cell = new TextView(context);
            cell.setText(rowDates[i]);
            rows[i].addView(cell);
            styleCell(cell);

            // Applied after all the cells, using the color chosen from this row's mark.
            rows[i].setBackgroundColor(rowColor);

            table.addView(rows[i]);

        }
    }

    private void buildHeader()
    {
        headerRow = new TableRow(context);

        // Five titles in the same column order that fillRows uses.
        headerTitles = new String[5];
        headerTitles[0] = context.getString(2131230825);
        headerTitles[1] = context.getString(2131230827);
        headerTitles[2] = context.getString(2131230829);
        headerTitles[3] = context.getString(2131230830);
        headerTitles[4] = context.getString(2131230831);

        for(int i=0; i<headerTitles.length; i++)
        {
            headerCell = new TextView(context);
            headerCell.setPadding(15,15,15,15);
            headerCell.setText(headerTitles[i]);
            rowColor   = context.getResources().getColor(2131165210);
            headerRow.addView(headerCell);
            headerCell.setTypeface(typeface);
            sizeHeaderText(headerCell);
            headerCell.setTextColor(Color.BLACK);
            // The header background comes from the constructor's headerColor, which each score
            // page passes in.
            headerRow.setBackgroundColor(headerColor);
        }

        table.addView(headerRow);
    }

    public void displayScores()
    {
        // Must run before buildHeader and fillRows, which read the arrays it sizes.
        loadFile();

        loaded = true;

        // The header is added first so it sits above the rows in the table.
        try{
            buildHeader();
            fillRows();
        }catch(NullPointerException e)
        {
            e.printStackTrace();
        }

    }
}
