/*
 * Names the app's SQLite database after the app name from ScreenManager, creates it, and fills it
 * with strings on first run. The constructor must run first, as it sets the static DATABASE_NAME
 * that the other methods use. createDatabase opens and at once closes the shared
 * DatabaseSchema.database handle. If the context held no database beforehand, it then runs
 * DbStringLoader three times and sets bDatabaseCreated.
 */
package com.alnemex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alnemex.ui.ScreenManager;

/**
 * To store the strings in database during initialization
 * 
 */
public class CreateDatabase
    {
        //Variables start//
    	
        /** インスタンス */
        Context context;
        //For the table Screen
        /** 行数 */
        public int iRows_ScreenTable = 0;
        //For the table Theme
        /** 行数 */
        public int iRows_ThemeTable = 0;
        //For the table Message
        /** 行数 */
        public int iRows_MessageTable = 0;

        /**
         * Static, so it reflects the last createDatabase or deleteDatabase call across all
         * instances; it stays unchanged when createDatabase throws.
         */
        public static boolean bDatabaseCreated = false;
        /** PREF_NAME */
        public static String PREF_NAME;
        /** DATABASE_NAME */
        public static String DATABASE_NAME;
        /** コンストラクター */
        public CreateDatabase( Context context )
        {
        	try
        	{
	            this.context = context;
	            // Static and shared, so each new instance overwrites the name; if this lookup
	            // throws, the previous value stays.
	            DATABASE_NAME = ScreenManager.cvscreenManagerAppInterface.app_name;
	            PREF_NAME = DATABASE_NAME;
        	}
    		catch (Exception e) {
    		}
        }

        public void close()
        {
        	try
        	{
				DatabaseSchema.database.close();
				SQLiteDatabase.releaseMemory();
        	}
    		catch (Exception e) {
			}
        }

        public void createDatabase()
        {
            boolean integrityCheck = false;
            
            
            try
            {
            	// Listed before the open below, so a file created there is not counted; any
            	// database in the context, whatever its name, means this is not a first run.
            	String[] existingDatabases = context.databaseList();
            	
            	if(DatabaseSchema.database != null)
                {
            		DatabaseSchema.database.close();
                    DatabaseSchema.database = null;
                }
        		
            	DatabaseSchema.database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE,null);
            	
	            // Closed right away, because the loads below take only the context.
	            DatabaseSchema.database.close();
	            
	            
	            if( existingDatabases.length == 0 )
	                integrityCheck = true;
	            
	            // if integrityCheck = true implies || app is running for the firsttime
	            if( integrityCheck == true )
	            {
	            	DbStringLoader.loadData( context, 0 );
	            	DbStringLoader.loadData( context, 2 );
	            	DbStringLoader.loadData( context, 3 );
	            	
	                bDatabaseCreated = true;
	            }
	            else
	            	bDatabaseCreated = false;
            }
    		catch (Exception e) {
    			return;
			} finally {
				// database is null if opening failed.
				if (DatabaseSchema.database != null && DatabaseSchema.database.isOpen()) {
					DatabaseSchema.database.close();
				}	
			}
        }


        public void deleteDatabase()
        {
        	try
                 {
                         context.deleteDatabase( DATABASE_NAME );
                         bDatabaseCreated = false;
                 }
        	catch (Exception e) {
        	}
        }

}
