/*
 * Describes one FAQ entry: question and answer text, string timestamps, integer id, status and
 * type, and an isOpen flag. It implements Parcelable itself and does not extend BaseEntity. The
 * Parcel constructor and writeToParcel must list the eight fields in the same order.
 */
package com.bririno.brinovan.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FAQItemEntity implements Parcelable {
    public static final Creator<FAQItemEntity> CREATOR = new Creator<FAQItemEntity>() {
        @Override
        public FAQItemEntity createFromParcel(Parcel source) {
            return new FAQItemEntity(source);
        }

        @Override
        public FAQItemEntity[] newArray(int size) {
            return new FAQItemEntity[size];
        }
    };
    private String answer;
    private String createtime;
    private int id;
    private String question;
    private int status;
    private int type;
    private String updatetime;
    /**
     * Boolean field named isOpen, so its accessors are isOpen() and setOpen(); it is parcelled
     * along with the data fields.
     */
    private boolean isOpen;

    public FAQItemEntity() {
    }

    /**
     * Reads the order answer, createtime, id, question, status, type, updatetime, isOpen; string
     * and int reads alternate, so a mismatch with writeToParcel misreads every field after it.
     */
    public FAQItemEntity(Parcel in) {
        this.answer = in.readString();
        this.createtime = in.readString();
        this.id = in.readInt();
        this.question = in.readString();
        this.status = in.readInt();
        this.type = in.readInt();
        this.updatetime = in.readString();
        // Parcel has no boolean read used here; any nonzero byte reads as true, matching the 1 or
        // 0 written below.
        this.isOpen = in.readByte() != 0;
    }

    public String getAnswer() {
        return answer;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.answer);
        dest.writeString(this.createtime);
        dest.writeInt(this.id);
        dest.writeString(this.question);
        dest.writeInt(this.status);
        dest.writeInt(this.type);
        dest.writeString(this.updatetime);
        // Writes the flag as byte 1 for true and 0 for false; the constructor's != 0 test turns it
        // back into the boolean.
        dest.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
    }
}
