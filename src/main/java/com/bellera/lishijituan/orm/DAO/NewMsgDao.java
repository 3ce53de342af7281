/*
 * Singleton over the NewMsg table that uses the ORMLite DAO from DataBaseHelper to add and delete
 * rows, list them by userId and rewrite the isRead column. isHasReadMsg and
 * getNoReadNewMsgTypeList both match rows whose isRead is true, while updataMsgById writes false,
 * which drops that row from both results. Exceptions are printed, not rethrown.
 */
package com.bellera.lishijituan.orm.DAO;

import android.content.Context;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.bellera.lishijituan.orm.bean.NewMsg;
import com.bellera.lishijituan.orm.db.DataBaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;

public class NewMsgDao {

    private Context mContext;

    private static NewMsgDao mNewMsgDao;

    private NewMsgDao(Context context) {
        this.mContext = context;
    }

    public void add(NewMsg msg) {
        try {
            // A failed create is only printed, so the caller cannot tell that nothing was stored.
            DataBaseHelper.getHelper(mContext).getNewMsgDAO().create(msg);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Synchronized on the singleton; an id with no row deletes nothing, and any exception is
     * caught and printed.
     */
    public  synchronized void delMsgById(int id){
    	  try {
    		  DataBaseHelper.getHelper(mContext).getNewMsgDAO().deleteById(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
    	
    }

    public ArrayList<NewMsg> getNewMsgListByUserId(String UserId) {
        // Returns null, not an empty list, when the query throws.
        ArrayList<NewMsg> mNewMsgList = null;
        try {
            mNewMsgList = (ArrayList<NewMsg>) DataBaseHelper
                    .getHelper(mContext).getNewMsgDAO().queryBuilder().where()
                    .eq("userId", UserId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return mNewMsgList;
    }
    public Boolean isHasReadMsg(String userId) {
    	Boolean isRead=false;
    	// An empty userId returns false without querying; a null userId passes this check.
    	if("".equals(userId)){
    		return isRead;
    	}
        try {
            ArrayList<NewMsg> mNewMsgList = (ArrayList<NewMsg>) DataBaseHelper
                    .getHelper(mContext).getNewMsgDAO().queryBuilder().where()
                    .eq("userId", userId).and().eq("isRead", true).query();
            if(mNewMsgList.size()==0){
                isRead=false;
            }else{
                isRead=true;
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }catch(IllegalStateException e){
            e.printStackTrace();
        }

        return isRead;
    }

    public ArrayList<String> getNoReadNewMsgTypeList(String userId) {
        ArrayList<String> mMsgTypeList = new ArrayList<String>();
        try {
            ArrayList<NewMsg> mNewMsgList = (ArrayList<NewMsg>) DataBaseHelper
                    .getHelper(mContext).getNewMsgDAO().queryBuilder().where()
                    .eq("userId", userId).and().eq("isRead", true).query();
            		
            
            // Keeps each type once in first-seen order; for example, types A, B, A give [A, B].
            for (NewMsg mNewMsg : mNewMsgList) {
                if (!mMsgTypeList.contains(mNewMsg.getType())) {
                    mMsgTypeList.add(mNewMsg.getType());
                }
            }
        } catch (SQLException e) {

            e.printStackTrace();
        }

        return mMsgTypeList;
    }

    public void updataMsgById(int id) {
    	if("".equals(id)){
    		return;
    	}
        try {
            UpdateBuilder mBuilder = DataBaseHelper
                    .getHelper(mContext).getNewMsgDAO().updateBuilder();
            // Sets isRead to false only for the row whose id matches; if no row matches, nothing
            // changes.
            mBuilder.updateColumnValue("isRead", false).where()
                    .eq("id", id);
            mBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * 单例
     * 
     * @param context
     * @return
     */
    public static NewMsgDao getInstance(Context context) {
        // Unsynchronized lazy creation; the first caller's context is kept and later ones are
        // ignored.
        if (mNewMsgDao == null) {
            mNewMsgDao = new NewMsgDao(context);
        }
        return mNewMsgDao;
    }

}
