/*
 * ORMLite entity for the "newmsg" table, one pushed message per row. Each row holds the owning
 * user id, type, content, time text and a read flag. The id is generated by the database on
 * insert. The empty constructor lets ORMLite rebuild rows, and the full one builds new messages.
 */
package com.bellera.lishijituan.orm.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 推送给用户的消息；isRead为true表示还有新消息未查看
 */
@DatabaseTable(tableName = "newmsg")
public class NewMsg {
    /**
     * Leave it at 0 on a new object; the database assigns the value when the row is created.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;
    @DatabaseField(columnName = "userId")
    private String userId;
    @DatabaseField(columnName = "type")
    private String type;
    @DatabaseField(columnName = "content")
    private String content;
    /**
     * Stored as text rather than a timestamp, so sorting on it compares strings.
     */
    @DatabaseField(columnName = "time")
    private String time;
    @DatabaseField(columnName = "isRead")
    private boolean isRead;

    /**
     * ORMLite needs a no-argument constructor to build objects from query results.
     */
    public NewMsg() {
    }

    public NewMsg(String userId, String type, String content, String time, boolean isRead) {
        this.userId = userId;
        this.type = type;
        this.content = content;
        this.time = time;
        this.isRead = isRead;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public boolean getRead() {
        return isRead;
    }

    /**
     * Changes only this object; the row is not updated until it is written back through a DAO.
     */
    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }
}
