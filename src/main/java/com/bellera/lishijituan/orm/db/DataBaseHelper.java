/*
 * Manages the app's SQLite database through ORMLite, with its data taken from a prebuilt file in
 * assets. getHelper shares one instance whose getters create and cache a DAO per entity until
 * close drops them. createDataBase copies the asset over the database file, checkDataBase tests
 * that the file opens, openDataBase opens it read-only and deleteCurrentDataBase removes it, all
 * at the static DB_PATH.
 */
package com.bellera.lishijituan.orm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.bellera.lishijituan.orm.Constant;
import com.bellera.lishijituan.orm.bean.Address;
import com.bellera.lishijituan.orm.bean.NewMsg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

public class DataBaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Later getHelper calls return this object and ignore their own context.
     */
    private static DataBaseHelper instance;//单例
    /**
     * The app's database folder, taken from the context in the constructor; copy, check, open and
     * delete all build the file path from it, so they must agree.
     */
    private static String DB_PATH = "/data/data/com.bellera.lishijituan/databases/";
    private static DataBaseHelper helper;
    private SQLiteDatabase myDataBase;

    private Context mContext;
    public DataBaseHelper(Context context) {

        // Constant.VERSION is passed as the schema version, but onCreate and onUpgrade below only
        // log, so changing it alters no tables.
        super(context, Constant.DB_NAME, null, Constant.VERSION);
        this.mContext = context;
        // DB_PATH is static, so each new helper overwrites it for every method that builds the
        // file path.
        DB_PATH = context.getDatabasePath(Constant.DB_NAME).getParent() + "/";

    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // No tables are created here; their contents come from the asset file that createDataBase
        // copies.
        Log.i("updata", "onCreate");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        Log.i("updata", "onUpgrade");
    }

    public static synchronized DataBaseHelper getHelper(Context context) {
        //双重检查机制
        if(null == instance){
            synchronized(DataBaseHelper.class){
                if(null== instance){
                    instance = new DataBaseHelper(context);
                }
            }
        }
        return instance;
    }


    private Dao newMsgDAO;
    private Dao AddressDAO;
    /**
     * Built once and cached; on SQLException the trace is printed, null is returned and the next
     * call tries again.
     */
    public Dao getNewMsgDAO(){
        if(newMsgDAO == null){
            try {
                newMsgDAO = getDao(NewMsg.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return newMsgDAO;
    }

    public Dao getAddressDAO(){
        if(AddressDAO == null){
            try {
                AddressDAO = getDao(Address.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return AddressDAO;
    }

    @Override
    public void close() {
        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();
        newMsgDAO = null;
        AddressDAO = null;
    }


    /**
     * 创建数据库
     * */
    public void createDataBase() throws IOException {
        Log.i("updata", "createDataBase");
        //将开发者自定义的数据库覆盖掉系统创建的默认数据库
        this.getReadableDatabase();
        // Calling getReadableDatabase first makes SQLite create the databases folder and a file
        // there, so copyDataBase can open that path; any IOException from the copy is rethrown as
        // an Error.
        try {
            copyDataBase();
        } catch (IOException e) {
            throw new Error("Error copying database");
        }
    }

    /**
     * 检测数据库是否存在
     * */
    private boolean checkDataBase(){
        SQLiteDatabase checkDB=null;
        try{
            // A missing or unreadable file raises SQLiteException, which is swallowed so checkDB
            // stays null.
            checkDB = SQLiteDatabase.openDatabase(DB_PATH + Constant.DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
        }catch(SQLiteException e){
        }
        if(checkDB!=null){
            checkDB.close();
        }

        //打开失败也当作数据库不存在
        return checkDB != null ? true : false;
    }

    /**
     * 复制数据库到系统目录
     * 这里做的是从assets目下拷贝
     * */
    private void copyDataBase() throws IOException{
        //Open your local db as the input stream
        InputStream myInput = mContext.getAssets().open(Constant.DB_NAME);
        // Path to the just created empty db
        String outFileName = DB_PATH + Constant.DB_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        try {
            // read returns -1 at end of stream, which ends the loop; each write sends only the
            // bytes just read, so a 2500-byte asset could go out as 1024, 1024 and 452.
            while ((length = myInput.read(buffer))>0){
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            //Close the streams
            myOutput.close();
            myInput.close();
        }

    }

    /**
     * 打开数据库
     * */
    public void openDataBase() throws SQLException{
        //Open the database
        String myPath = DB_PATH + Constant.DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }



    /**
     * 删除当前的数据库
     * */
    public void deleteCurrentDataBase() {
        // SQLiteDatabase.deleteDatabase exists only from API 16, so older devices keep the file;
        // it is also kept when checkDataBase cannot open it.
        if (Build.VERSION.SDK_INT >= 16) {
            if (checkDataBase()) {
                File file = new File(DB_PATH + Constant.DB_NAME);
                SQLiteDatabase.deleteDatabase(file);
            }
        }
    }
}
