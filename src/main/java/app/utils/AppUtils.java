/*
 * Static helpers for an Android app. It holds two name tables that share an index, with "All" at
 * index 0, and finds writable app-specific storage folders by probing several sources. It also
 * loads theme colors from preferences and applies them to the window bars and toolbar, converts dp
 * to pixels, reads asset text, and reverses byte arrays in place. Every theme method goes through
 * parseColors, which expects a comma-separated string of at least four hex ARGB values. The
 * storage probe collects Android/data roots, turns each into a package/files path, creates it, and
 * keeps only writable paths that do not share free space with a kept one.
 */
package app.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members; no instance state is shared between calls apart from the two public
 * name arrays.
 */
public final class AppUtils {

    /**
     * Index 0 is the "All" entry, so a real name at position n sits at index n; surahNamesEnglish
     * follows the same layout, so one index serves both arrays.
     */
    public static String[] surahNamesArabic = new String[]{
        "الكل", 
        "الفاتحة", "البقرة", "آل عمران", "النساء", "المائدة", "الأنعام", "الأعراف", "الأنفال", "التوبة", "يونس", "هود", 
        "يوسف", "الرعد", "إبراهيم", "الحجر", "النحل", "الإسراء", "الكهف", "مريم", "طه", "الأنبياء", "الحج", 
        "المؤمنون", "النور", "الفرقان", "الشعراء", "النمل", "القصص", "العنكبوت", "الروم", "لقمان", "السجدة", "الأحزاب", "سبأ", 
        "فاطر", "يس", "الصافات", "ص", "الزمر", "غافر", "فصّلت", "الشورى", "الزخرف", "الدخان", "الجاثية", 
        "الأحقاف", "محمد", "الفتح", "الحجرات", "ق", "الذاريات", "الطور", "النجم", "القمر", "الرحمن", "الواقعة", "الحديد", 
        "المجادلة", "الحشر", "الممتحنة", "الصف", "الجمعة", "المنافقون", "التغابن", "الطلاق", "التحريم", "الملك", "القلم", 
        "الحاقة", "المعارج", "نوح", "الجن", "المزمل", "المدثر", "القيامة", "الإنسان", "المرسلات", "النبأ", "النازعات", 
        "عبس","التكوير", "الانفطار", "المطففين", "الانشقاق", "البروج", "الطارق", "الأعلى", "الغاشية", "الفجر", "البلد", "الشمس",
        "الليل","الضحى","الشرح","التين","العلق","القدر","البيّنه","الزلزلة","العاديات","القارعة","التكاثر","العصر","الهمزة",
        "الفيل","قريش","الماعون","الكوثر","الكافرون","النصر","المسد","الإخلاص","الفلق","الناس"
    };

    /**
     * English counterpart of surahNamesArabic, also with "All" at index 0, read with the same
     * index.
     */
    public static String[] surahNamesEnglish = new String[]{
        "All",
            "Al-Fatihah", "Al-Baqarah", "Al-Imran", "An-Nisa'", "Al-Ma'idah", "Al-An`am", "Al-A`raf", "Al-Anfal", "At-Taubah", "Yunus","Hud",
            "Yusuf", "Ar-Ra`d", "Ibrahim", "Al-Hijr", "An-Nahl", "Al-Isra", "Al-Kahf", "Maryam", "Ta Ha", "Al-Anbiya'", "Al-Hajj", 
            "Al-Mu'minun", "An-Nur", "Al-Furqan", "Ash-Shu`ara'", "An-Naml", "Al-Qasas", "Al-`Ankabut", "Ar-Rum", "Luqman", "As-Sajdah","Al-Ahzab", "Saba'", 
            "Fatir", "Ya Sin", "As-Saffat", "Sad", "Az-Zumar", "Ghafir", "Fussilat", "Ash-Shura", "Az-Zukhruf", "Ad-Dukhan", "Al-Jathiyah", 
            "Al-Ahqaf", "Muhammad", "Al-Fath", "Al-Hujurat", "Qaf", "Ad-Dhariyat", "At-Tur", "An-Najm", "Al-Qamar", "Ar-Rahman", "Al-Waqi`ah", "Al-Hadid", 
            "Al-Mujadilah", "Al-Hashr", "Al-Mumtahanah", "As-Saff", "Al-Jumu`ah", "Al-Munafiqun", "At-Taghabun", "At-Talaq", "At-Tahrim", "Al-Mulk", "Al-Qalam", 
            "Al-Haqqah", "Al-Ma`arij", "Nuh", "Al-Jinn", "Al-Muzammil", "Al-Mudathir", "Al-Qiyamah", "Al-Insane", "Al-Mursalat", "An-Naba'", "An-Nazi`at", 
            "`Abasa","At-Takwir", "Al-Infitar", "Al-Mutaffifeen", "Al-Inshiqaq", "Al-Buruj", "At-Tariq", "Al-A`la", "Al-Ghashiya", "Al-Fajr", "Al-Balad", "Ash-Shams",
            "Al-Layl","Ad-Duha","Ash-Sharh","At-Tin","Al-`Alaq","Al-qadr","Al-Bayyinah","Az-Zalzala","Al-`Adiyat","Al-Qari`ah","At-Takathur","Al-`Asr","Al-Humazah",
            "Al-Fil","Al-Quraish","Al-Ma`un","Al-Kauthar","Al-Kafirun","An-Nasr","Al-Masad","Al-Ikhlas","Al-Falaq","An-Nas"
    };
    
    /**
     * Returns absolute paths of per-package "files" folders, one per storage volume found; on the
     * last fallback the array can hold null entries, so callers must check each element.
     */
    public static String[] getWritableStoragePaths(Context context) {
        
        // two app-specific external dirs reported: use them directly
        File[] mounted = ContextCompat.getExternalFilesDirs(context, null);
        // Only the case of exactly two non-null entries returns early; one entry, three entries or
        // a null entry falls through to the full probe below.
        if( mounted != null && mounted.length == 2 && mounted[0] != null && mounted[1] != null) 
            return new String[]{ mounted[0].getAbsolutePath(), mounted[1].getAbsolutePath() };

        // Candidate Android/data roots from every source; the same folder may be added more than
        // once, and duplicates are dropped later by the free-space filter.
        List<File> relAppDirs = new ArrayList<>();
        
        // from the primary external storage directory
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        if (externalStorageDirectory != null && externalStorageDirectory.exists()) {
            // Re-queries the primary external storage root instead of reusing
            // externalStorageDirectory; both give the same base path here.
            File libDir =  new File( android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" ); 
            if( libDir.exists() )
                relAppDirs.add(libDir);
        }
        
        // from env var
        String rawEmulatedStorageTarget = System.getenv("EXTERNAL_STORAGE");
        if (rawEmulatedStorageTarget != null) {
            File libDir = new File(rawEmulatedStorageTarget + File.separator + "Android" + File.separator + "data");
            if( libDir.exists() )
                relAppDirs.add(libDir);
            
        }   
        // from env var
        String rawSecondaryStoragesStr = System.getenv("SECONDARY_STORAGE");
        if (rawSecondaryStoragesStr != null) {
            // SECONDARY_STORAGE may list several mount points separated by colons, and each one is
            // probed separately.
            String[] rawSecondaryStorages = rawSecondaryStoragesStr.split(":");
            for( int i=0; i < rawSecondaryStorages.length; i++){
                File libDir = new File(rawSecondaryStorages[i] + File.separator + "Android" + File.separator + "data");
                if( libDir.exists() )
                    relAppDirs.add( libDir );
            }
        }
        // from env var
        String rawEmulatedTarget = System.getenv("EMULATED_STORAGE_TARGET");
        if (rawEmulatedTarget != null) {
            File libDir = new File(rawEmulatedTarget + File.separator + "Android" + File.separator + "data");
            if( libDir.exists() )
                 relAppDirs.add( libDir );
        }  

        // from scanning the file system tree for "android/data" folders
        File[] root = (new File("/")).listFiles();
        // listFiles returns null when the root cannot be listed, and in that case the whole tree
        // scan is skipped.
        if( root != null ){
            for( int ii=0; ii < root.length; ii++){
                // Top-level system folders are skipped by a case-insensitive name match, which
                // keeps the scan to likely storage mounts.
                if ( root[ii].isDirectory() && !root[ii].getName().equalsIgnoreCase("preload") && !root[ii].getName().equalsIgnoreCase("acct")&& 
                     !root[ii].getName().equalsIgnoreCase("vendor") && !root[ii].getName().equalsIgnoreCase("d")&& 
                     !root[ii].getName().equalsIgnoreCase("etc") && !root[ii].getName().equalsIgnoreCase("system")&& 
                     !root[ii].getName().equalsIgnoreCase("sys") && !root[ii].getName().equalsIgnoreCase("proc")) {  
                    // Looks for an Android folder directly under each top-level folder, for
                    // example /sdcard/Android/data.
                    File[] second = root[ii].listFiles();
                    if( second != null )
                    for( int i =0; i < second.length; i++){
                        if ( second[i].isDirectory() && second[i].getName().equalsIgnoreCase("android")) {                   
                            File[] third = second[i].listFiles();
                            if( third != null ){
                                for( int c=0; c < third.length; c++){
                                    if ( third[c].isDirectory() && third[c].getName().equalsIgnoreCase("data") ) {
                                        relAppDirs.add( third[c] );     
                                        break;
                                    }                  
                                }                    
                                // Once an Android folder can be listed, scanning of this top-level
                                // folder stops, whether or not a data folder was found inside it.
                                break;
                            }
                        } else {
                            // For other children the scan goes one level deeper; an unlistable
                            // "emulated" folder is retried as emulated/0, which reaches paths like
                            // /storage/emulated/0/Android/data.
                            File[] third = second[i].listFiles();
                            if( third == null ){
                                 if(second[i].getName().equalsIgnoreCase("emulated") ) {
                                             third =  (new File( second[i].getAbsoluteFile() + File.separator + "0")).listFiles();
                                 }
                            }
                            if( third != null )
                                for( int c=0; c < third.length; c++){
                                    if ( third[c].isDirectory() && third[c].getName().equalsIgnoreCase("android")) {                   
                                        File[] fourth = third[c].listFiles();
                                        if( fourth != null ){
                                            for( int k=0; k < fourth.length; k++){
                                                if ( fourth[k].isDirectory() && fourth[k].getName().equalsIgnoreCase("data") ) {
                                                    relAppDirs.add( fourth[k] );     
                                                    break;
                                                }                
                                            }                    
                                            // Same early stop as above, one level deeper: after
                                            // the first listable Android folder the remaining
                                            // siblings are not examined.
                                            break;
                                        }
                                    } else {
                                        // Third level, covering layouts such as
                                        // /mnt/x/y/Android/data.
                                        File[] fourth = third[c].listFiles();
                                        if( fourth != null )
                                            for( int k=0; k < fourth.length; k++){
                                                if ( fourth[k].isDirectory() && fourth[k].getName().equalsIgnoreCase("android")) {                   
                                                    File[] fifth = fourth[k].listFiles();
                                                    if( fifth != null ){
                                                        for( int a=0; a < fifth.length; a++){
                                                            if ( fifth[a].isDirectory() && fifth[a].getName().equalsIgnoreCase("data") ) {
                                                                relAppDirs.add( fifth[a] );     
                                                                break;
                                                            }                
                                                        }                    
                                                        break;
                                                    }
                                                } else {
                                                    // Deepest level probed: an Android folder four
                                                    // levels below "/", e.g. /a/b/c/d/Android/data;
                                                    // anything deeper is never found.
                                                    File[] fifth = fourth[k].listFiles();
                                                    if( fifth != null )
                                                        for( int a=0; a < fifth.length; a++){
                                                            if ( fifth[a].isDirectory() && fifth[a].getName().equalsIgnoreCase("android")) {                   
                                                                File[] sixth = fifth[a].listFiles();
                                                                if( sixth != null ){
                                                                    for( int j=0; j < sixth.length; j++){
                                                                        if ( sixth[j].isDirectory() && sixth[j].getName().equalsIgnoreCase("data") ) {
                                                                            relAppDirs.add( sixth[j] );     
                                                                            break;
                                                                        }                
                                                                    }                    
                                                                    break;
                                                                }
                                                            }                  
                                                        }                    
                                                }
                                            }                    
                                    }
                                }                    
                        }
                    }                    
                }          
            }
            
        }
        
        // from system
        File[] standardLib = ContextCompat.getExternalFilesDirs(context, null);
        
        // If no source yielded a root, each system external files dir is climbed twice:
        // /storage/emulated/0/Android/data/pkg/files becomes /storage/emulated/0/Android/data.
        if( relAppDirs.size() == 0 )
            for( int i=0; i < standardLib.length; i++){
                if( standardLib[i] != null )
                    relAppDirs.add( standardLib[i].getParentFile().getParentFile() );
            }
        // With only one root found, a second system-reported volume is added, if present, so a
        // removable card is not missed.
        if( relAppDirs.size() == 1 && standardLib.length > 1 && standardLib[1] != null){
            relAppDirs.add( standardLib[1].getParentFile().getParentFile() );
        }        
        
        // Each root gets the package name and "files" appended, matching the layout the system
        // itself uses for app-specific dirs.
        File fullAppPath[] = new File[relAppDirs.size()];
        String debug = "";
        for( int i=0; i < relAppDirs.size(); i++){
            fullAppPath[i] = new File( relAppDirs.get(i).getAbsolutePath()+File.separator+context.getPackageName()+File.separator+"files");
            // The mkdirs result is not checked; a folder that could not be created is later
            // dropped by the canWrite test.
            fullAppPath[i].mkdirs();
            debug+="* "+fullAppPath[i].getAbsolutePath()+" "+fullAppPath[i].getParentFile().getTotalSpace()+" "+fullAppPath[i].exists()+" "+fullAppPath[i].canWrite()+" \r\n";
        }
        // keep writable paths, skipping those with the same free space as one already kept
        List<File> filteredPaths = new ArrayList<>();
        // A path counts as a duplicate whenever its free-space figure equals that of a path
        // already kept. Two roots on one volume report the same figure, so only the first is kept.
        for( int i=0; i < fullAppPath.length; i++){
            boolean exist = false;
            for( int j=0; j < filteredPaths.size(); j++){
                // Logs both free-space figures for every comparison, so output grows with the
                // number of kept paths.
                Log.d( "fullAppPath[i]", ""+fullAppPath[i].getFreeSpace());
                Log.d( "filteredPaths.get(j)", ""+filteredPaths.get(j).getFreeSpace());
                if( fullAppPath[i].getFreeSpace() == filteredPaths.get(j).getFreeSpace()){
                    exist = true;
                }
            }
            // The duplicate test runs before the writability test, and only writable,
            // non-duplicate paths are kept, in discovery order.
            if( exist == false )
                if( fullAppPath[i].canWrite() )
                    filteredPaths.add( fullAppPath[i] );            
        }
        
        String[] paths = new String[filteredPaths.size()];
        for( int i=0; i < filteredPaths.size(); i++)
            paths[i] = filteredPaths.get(i).getAbsolutePath();
        
        // If filtering left nothing, the raw system dirs are returned unfiltered; an unmounted
        // volume shows up as a null element rather than being removed.
        if(  paths.length == 0  ){
            File[] dirs = new ContextWrapper(context).getExternalFilesDirs(null); 
            paths = new String[dirs.length];
            for( int i=0; i < dirs.length; i++)
                paths[i] = dirs[i] == null ? null : dirs[i].getAbsolutePath();
        }
        return paths;
    }


    

    /* ---------------------------- AppTheme --------------------------- */

    public static int[] getThemeColors(Context context){
        // Preferences hold the palette as four comma-separated hex ARGB strings; a default palette
        // is used when the key is absent.
        String rawColors = PreferenceManager.getDefaultSharedPreferences( context ).getString(  "THEME_CHOOSE1", "FF009688,FF00796B,FF1DE9B6,FFE0F2F1");
        return AppUtils.parseColors( rawColors );
    }

    /**
     * Index 0 colors the navigation bar and toolbar and index 1 the status bar; preferences are
     * re-read and re-parsed on each getThemeColors call.
     */
    public static void applyThemeColors( BaseActivity context, Toolbar toolbar){
        context.getWindow().setNavigationBarColor( AppUtils.getThemeColors(context)[0]);
        context.getWindow().setStatusBarColor( AppUtils.getThemeColors(context)[1] );
        if( toolbar != null ){
            AppUtils.getThemeColors(context);
            AppUtils.getThemeColors(context);
            toolbar.setBackgroundColor( AppUtils.getThemeColors(context)[0] );
        }
    }

    /**
     * Uses a fixed dark palette instead of the stored one, so the toolbar and navigation bar get
     * colors[0] and the status bar colors[1].
     */
    public static void applyDefaultThemeColors( BaseActivity context, Toolbar toolbar ){
        int[] colors = AppUtils.parseColors(  "FF202124,FF000000,FF202124,FF000000" );
        context.getWindow().setNavigationBarColor( colors[0]);
        context.getWindow().setStatusBarColor( colors[1] );
        if( toolbar != null ){
            AppUtils.getThemeColors(context);
            AppUtils.getThemeColors(context);
            toolbar.setBackgroundColor(  colors[0] );
        }
    }


    /* ---------------------------- Pixel Density Based Functions --------------------------- */
    public static int dpToPx( float dp, Context context){
        // Scales by densityDpi over the 160 dpi baseline: 10 dp at 480 dpi gives 10 * 3 = 30 px.
        float density = context.getResources().getDisplayMetrics().densityDpi;
        float px = dp * (density / 160f);
        // The cast truncates toward zero: 1.5 dp at 240 dpi is 2.25 px, returned as 2.
        return (int)px;
    }
    public static int getDefaultPaddingPx( Context context){
        // Always 8 dp converted with the current display metrics, truncated to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
    }    
    /**
     * Needs at least four comma-separated hex values; fewer throws ArrayIndexOutOfBoundsException,
     * non-hex text throws NumberFormatException, and entries after the fourth are ignored.
     */
    public static int[] parseColors( String rawColors ){
        String[] colors = rawColors.split(",");
         BigInteger bigInt[] = new BigInteger[4];
         // BigInteger is used because a value like FF009688 exceeds Integer.MAX_VALUE, so
         // Integer.parseInt with radix 16 would throw.
         bigInt[0] = new BigInteger(colors[0],16);
         bigInt[1] = new BigInteger(colors[1],16);
         bigInt[2] = new BigInteger(colors[2],16);
         bigInt[3] = new BigInteger(colors[3],16);
         // intValue keeps the low 32 bits, giving the signed ARGB int Android expects: 0xFF009688
         // becomes -16738680 with alpha FF.
         int c1 = bigInt[0].intValue();
         int c2 = bigInt[1].intValue();
         int c3 = bigInt[2].intValue();
         int c4 = bigInt[3].intValue();
        return new int[]{ c1,c2,c3,c4 };
    }


     /**
      * Decodes the named asset as UTF-8 and returns an empty string if opening or reading throws
      * IOException.
      */
     public static String readAssetText(Context context, String name ) {
        String json = "";
        try {
            InputStream is = context.getAssets().open( name );
            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, Charset.forName("UTF-8")); 
        } catch (IOException ex) {            
        }
        return json;
    }


  /**
   * Reverses the array in place by swapping mirrored pairs; for [1,2,3] the loop runs once,
   * swapping 1 and 3, and the middle element stays.
   */
  public static void reverseBytes(byte[] bytes){
        // Arrays of length 0 or 1 are already their own reverse, so they are left as they are.
        if(  bytes.length < 2 )
            return;        
        byte tmp=0;
        for( int i=0; i < bytes.length / 2; i++){
            tmp = bytes[i];
            bytes[i] = bytes[ bytes.length-1 -i];
            bytes[ bytes.length-1 -i] = tmp;
        }
    }
}
