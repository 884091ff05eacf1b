/*
 * Holds the SQLite handle shared with CreateDatabase, plus the table and column names for four
 * tables, each with an id column and a values column.
 */
package com.alnemex.database;

import android.database.sqlite.SQLiteDatabase;

/** Stores the database */
public class DatabaseSchema
{
        /**
         * Null until createDatabase opens it; after that call it holds a closed handle rather than
         * null.
         */
        public static SQLiteDatabase database = null;
        
        public static String screenTable = "Screen";
        public static String messageTable = "Message";
        public static String themeTable = "Theme";
        public static String imageTable = "Image";

        public static String screenIdColumn = "scrId";
        public static String screenValuesColumn = "scrValues";

        public static String messageIdColumn = "msgID";
        public static String messageValuesColumn = "msgValues";

        public static String themeIdColumn = "themeId";
        public static String themeValuesColumn = "themeValues";
        
        //For the table Image
        public static String imageIdColumn = "imgId";
        public static String imageValuesColumn = "imgValues";
}
