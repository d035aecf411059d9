/*
 * Carries one library entry, whether a book, a course with tests or a content item, between
 * Android components by implementing Parcelable. The Parcel constructor and writeToParcel must
 * read and write the same fields in the same order and with the same kinds, because a Parcel holds
 * values by position only. CREATOR is what the platform calls to rebuild an instance from that
 * stream. Everything else is getters and setters, several of them pairs of names over one field.
 * Instances are also ArrayLists of their own type, but writeToParcel writes fields only, so list
 * elements do not survive parceling.
 */
package com.valvora.MFBOSS.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Extending ArrayList also makes the class Serializable, because ArrayList is, and
 * serialVersionUID below serves that path.
 */
public class LibraryBean extends ArrayList<LibraryBean> implements Parcelable {


    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized under
     * the old value fail to read back.
     */
    private static final long serialVersionUID = 3911281476097777312L;
    /**
     * These fields start null, while Book_type, expiry_status and the other fields given "" start
     * empty, so a getter on a fresh instance may return either. A null written to the parcel reads
     * back as null, so even a field that started as "" can be null after a round trip.
     */
    String bookName, fileType, author, category, thumbnailURL, description, bookID, aelID, User_id, Collection_id, Book_name, File_Desc, Filepath, ImageThumbnailUrl, subjectCode, preAssmnt;
    String Book_type = "";
    String expiry_status = "";
    private String ImportantQuestions = "";
    String mCatId, mCatName;
    /**
     * Starts at 0 and travels in the parcel as an int, not a string.
     */
    private int book_cat_count = 0;
    private String book_cat_name = "";
    int drawableValue;
    String class_name;
    String tot_question;
    String marks;
    String TestTaken;
    String finalTest;
    String testStatus;
    String linear;
    String multiPackid;
    boolean courseStatus;
    boolean eProctored;

    /**
     * Starts as an empty list. It is parceled with writeTypedList and rebuilt with
     * createTypedArrayList and EtestBean.CREATOR; a list set to null is written as null and comes
     * back null rather than empty.
     */
    private ArrayList<EtestBean> testDetails = new ArrayList<>();

    String addedLibrary;
    String status;
    String videoStatus;


    String cntId;
    String cntName;
    String cntCatName;
    String cntAuthorName;
    String cntPrice;
    String cntDesc;
    String ThumbImage;
    String cntFileType;
    String cntFilePath;
    String cntAddedDate;
    String mContentCode;
    String mCollectioId;
    String mCollectionName;
    String mISBN;
    private String book_differ = "";
    /**
     * clickableOpn and checked are the last two bytes in the stream, in that order.
     */
    boolean clickableOpn;
    private String duration;

    /**
     * The platform finds this static field by the name CREATOR. createFromParcel passes the parcel
     * to the protected constructor, and newArray only allocates an array of the given size with
     * null slots.
     */
    public static final Parcelable.Creator<LibraryBean> CREATOR = new Parcelable.Creator<LibraryBean>() {
        @Override
        public LibraryBean createFromParcel(Parcel in) {
            return new LibraryBean(in);
        }

        @Override
        public LibraryBean[] newArray(int size) {
            return new LibraryBean[size];
        }
    };

    /**
     * Replays the stream written by writeToParcel, one read per write in the same sequence. Each
     * read must match the kind that was written, and adding, dropping or moving a field on one
     * side only shifts every later value onto the wrong field; for example, dropping the readInt
     * for drawableValue leaves class_name to read the int written there.
     */
    protected LibraryBean(Parcel in) {
        bookName = in.readString();
        fileType = in.readString();
        author = in.readString();
        category = in.readString();
        thumbnailURL = in.readString();
        description = in.readString();
        bookID = in.readString();
        aelID = in.readString();
        User_id = in.readString();
        Collection_id = in.readString();
        Book_name = in.readString();
        Book_type = in.readString();
        File_Desc = in.readString();
        Filepath = in.readString();
        ImageThumbnailUrl = in.readString();
        subjectCode = in.readString();
        expiry_status = in.readString();
        // drawableValue is the only int among these early reads, so it must stay readInt to match
        // the writeInt at the same position.
        drawableValue = in.readInt();
        class_name = in.readString();


        tot_question = in.readString();
        marks = in.readString();
        TestTaken = in.readString();
        finalTest = in.readString();
        testStatus = in.readString();
        linear = in.readString();
        multiPackid = in.readString();
        // Booleans arrive as single bytes; any nonzero byte reads as true, matching the 1 or 0
        // written for true or false.
        courseStatus = in.readByte() != 0;
        eProctored = in.readByte() != 0;
        addedLibrary = in.readString();
        status = in.readString();
        videoStatus = in.readString();
        ImportantQuestions = in.readString();
        book_cat_count = in.readInt();
        book_cat_name = in.readString();
        duration = in.readString();
        // Uses EtestBean.CREATOR to rebuild each test entry, so EtestBean's own write and read
        // order must agree as well.
        testDetails = in.createTypedArrayList(EtestBean.CREATOR);
        book_differ = in.readString();
        // runtime sits here in the stream, between book_differ and mCatId, although the field is
        // declared further down; its write is at the same position.
        runtime = in.readString();


        mCatId = in.readString();
        mCatName = in.readString();
        cntId = in.readString();
        cntName = in.readString();
        cntCatName = in.readString();
        cntAuthorName = in.readString();
        cntPrice = in.readString();
        cntDesc = in.readString();
        ThumbImage = in.readString();
        cntFileType = in.readString();
        cntFilePath = in.readString();
        cntAddedDate = in.readString();
        mContentCode = in.readString();
        mCollectioId = in.readString();
        mCollectionName = in.readString();
        mISBN = in.readString();
        clickableOpn = in.readByte() != 0;
        // checked is the final value on both sides, so any field appended after it must be
        // appended in both methods together.
        checked = in.readByte() != 0;
    }


    /**
     * Writes the parcelable fields in the fixed order the Parcel constructor replays; flags is not
     * read. preAssmnt, contentType and the inherited list elements are not written, so after a
     * round trip preAssmnt is null and contentType is back to its initial "".
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookName);
        dest.writeString(fileType);
        dest.writeString(author);
        dest.writeString(category);
        dest.writeString(thumbnailURL);
        dest.writeString(description);
        dest.writeString(bookID);
        dest.writeString(aelID);
        dest.writeString(User_id);
        dest.writeString(Collection_id);
        dest.writeString(Book_name);
        dest.writeString(Book_type);
        dest.writeString(File_Desc);
        dest.writeString(Filepath);
        dest.writeString(ImageThumbnailUrl);
        dest.writeString(subjectCode);
        dest.writeString(expiry_status);
        // Matches the readInt for drawableValue; switching either side to a string would misalign
        // every later field.
        dest.writeInt(drawableValue);
        dest.writeString(class_name);
        dest.writeString(tot_question);
        dest.writeString(marks);
        dest.writeString(TestTaken);
        dest.writeString(finalTest);
        dest.writeString(testStatus);
        dest.writeString(linear);
        dest.writeString(multiPackid);
        // true is written as 1 and false as 0, one byte per flag.
        dest.writeByte((byte) (courseStatus ? 1 : 0));
        dest.writeByte((byte) (eProctored ? 1 : 0));
        dest.writeString(addedLibrary);
        dest.writeString(status);
        dest.writeString(videoStatus);
        dest.writeString(ImportantQuestions);
        dest.writeInt(book_cat_count);
        dest.writeString(book_cat_name);
        dest.writeString(duration);
        // Writes a length followed by each EtestBean through its own writeToParcel, or a null
        // marker when the list is null.
        dest.writeTypedList(testDetails);
        dest.writeString(book_differ);
        dest.writeString(runtime);
        dest.writeString(mCatId);
        dest.writeString(mCatName);
        dest.writeString(cntId);
        dest.writeString(cntName);
        dest.writeString(cntCatName);
        dest.writeString(cntAuthorName);
        dest.writeString(cntPrice);
        dest.writeString(cntDesc);
        dest.writeString(ThumbImage);
        dest.writeString(cntFileType);
        dest.writeString(cntFilePath);
        dest.writeString(cntAddedDate);
        dest.writeString(mContentCode);
        dest.writeString(mCollectioId);
        dest.writeString(mCollectionName);
        dest.writeString(mISBN);
        dest.writeByte((byte) (clickableOpn ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    /**
     * Builds a category-only entry: just the category id and name are set, and every other field
     * keeps its declared default.
     */
    public LibraryBean(String mCatId, String mCatName) {
        this.mCatId = mCatId;
        this.mCatName = mCatName;
    }

    /**
     * Creates an empty entry whose fields are then filled through setters.
     */
    public LibraryBean() {

    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public String getBookID() {
        return bookID;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getExpiry_status() {
        return expiry_status;
    }

    public void setExpiry_status(String expiry_status) {
        this.expiry_status = expiry_status;
    }

    public String getImportantQuestions() {
        return ImportantQuestions;
    }

    public void setImportantQuestions(String importantQuestions) {
        ImportantQuestions = importantQuestions;
    }

    /**
     * Declared here beside its accessors; starts as "" and is kept out of the parcel stream.
     */
    private String contentType = "";

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    /**
     * Selection flag, false by default, carried as the last byte of the parcel.
     */
    boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isClickableOpn() {
        return clickableOpn;
    }

    public void setClickableOpn(boolean clickableOpn) {
        this.clickableOpn = clickableOpn;
    }

    public String getAelID() {
        return aelID;
    }

    public void setAelID(String aelID) {
        this.aelID = aelID;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Writes the same thumbnailURL field as setThumbnailURL. getThumbnailUrl and getThumbnailURL
     * both read it, so either spelling sees the other's change.
     */
    public void setThumbnailUrl(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * getBookid and setBookid reach bookID, the same field as getBookID and setBookID.
     */
    public String getBookid() {
        return bookID;
    }

    public void setBookid(String bookid) {
        this.bookID = bookid;
    }

    public String getFileType() {
        return fileType;
    }

    public int getDrawableValue() {
        return drawableValue;
    }

    public void setDrawableValue(int drawableValue) {
        this.drawableValue = drawableValue;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getThumbnailUrl() {
        return thumbnailURL;
    }


    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setUser_id(String user_id) {

        this.User_id = user_id;

    }

    public void setCollection_id(String collection_id) {

        this.Collection_id = collection_id;

    }

    public void setBook_type(String book_type) {

        this.Book_type = book_type;

    }

    public void setFile_Desc(String file_Desc) {

        this.File_Desc = file_Desc;

    }

    public void setFilepath(String filepath) {

        this.Filepath = filepath;

    }

    public void setBook_name(String book_name) {

        this.Book_name = book_name;

    }

    public String getUser_id() {
        return User_id;
    }

    public String getFilepath() {
        return Filepath;
    }

    public String getCollection_id() {
        return Collection_id;
    }

    public String getBook_name() {
        return Book_name;
    }

    public String getBook_type() {
        return Book_type;
    }

    public String getFile_Desc() {
        return File_Desc;
    }

    public void setImageThumbnailUrl(String ImageThumbnailUrl) {
        this.ImageThumbnailUrl = ImageThumbnailUrl;
    }

    public String getImageThumbnailUrl() {
        return ImageThumbnailUrl;
    }

    public String getBook_differ() {
        return book_differ;
    }

    public void setBook_differ(String book_differ) {
        this.book_differ = book_differ;
    }

    public String getmISBN() {
        return mISBN;
    }

    public void setmISBN(String mISBN) {
        this.mISBN = mISBN;
    }

    public String getmContentCode() {
        return mContentCode;
    }

    public void setmContentCode(String mContentCode) {
        this.mContentCode = mContentCode;
    }

    public String getmCollectioId() {
        return mCollectioId;
    }

    public void setmCollectioId(String mCollectioId) {
        this.mCollectioId = mCollectioId;
    }

    public String getmCollectionName() {
        return mCollectionName;
    }

    public void setmCollectionName(String mCollectionName) {
        this.mCollectionName = mCollectionName;
    }

    public String getCntId() {
        return cntId;
    }

    public void setCntId(String cntId) {
        this.cntId = cntId;
    }

    public String getCntName() {
        return cntName;
    }

    public void setCntName(String cntName) {
        this.cntName = cntName;
    }

    public String getCntCatName() {
        return cntCatName;
    }

    public void setCntCatName(String cntCatName) {
        this.cntCatName = cntCatName;
    }

    public String getCntAuthorName() {
        return cntAuthorName;
    }

    public void setCntAuthorName(String cntAuthorName) {
        this.cntAuthorName = cntAuthorName;
    }

    public String getCntPrice() {
        return cntPrice;
    }

    public void setCntPrice(String cntPrice) {
        this.cntPrice = cntPrice;
    }

    public String getCntDesc() {
        return cntDesc;
    }

    public void setCntDesc(String cntDesc) {
        this.cntDesc = cntDesc;
    }

    public String getThumbImage() {
        return ThumbImage;
    }

    public void setThumbImage(String thumbImage) {
        ThumbImage = thumbImage;
    }

    public String getCntFileType() {
        return cntFileType;
    }

    public void setCntFileType(String cntFileType) {
        this.cntFileType = cntFileType;
    }

    public String getCntFilePath() {
        return cntFilePath;
    }

    public void setCntFilePath(String cntFilePath) {
        this.cntFilePath = cntFilePath;
    }

    public String getCntAddedDate() {
        return cntAddedDate;
    }

    public void setCntAddedDate(String cntAddedDate) {
        this.cntAddedDate = cntAddedDate;
    }

    public String getmCatId() {
        return mCatId;
    }

    public void setmCatId(String mCatId) {
        this.mCatId = mCatId;
    }

    public String getmCatName() {
        return mCatName;
    }

    public void setmCatName(String mCatName) {
        this.mCatName = mCatName;
    }


    /**
     * Lower-case aliases of getSubjectCode, setSubjectCode, getExpiry_status and setExpiry_status
     * that reach the same fields.
     */
    public String getsubjectCode() {
        return subjectCode;
    }

    public void setsubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getexpiry_status() {
        return expiry_status;
    }

    public void setexpiry_status(String expiry_status) {
        this.expiry_status = expiry_status;
    }

    /**
     * getImportQuest and setImportQuest reach ImportantQuestions, the same field as
     * getImportantQuestions and setImportantQuestions.
     */
    public String getImportQuest() {
        return ImportantQuestions;
    }

    public void setImportQuest(String impQuest) {
        this.ImportantQuestions = impQuest;
    }

    public void setBook_cat_count(int book_cat_count) {
        this.book_cat_count = book_cat_count;
    }

    public int getBook_cat_count() {
        return book_cat_count;
    }

    public void setBook_cat_name(String book_cat_name) {
        this.book_cat_name = book_cat_name;
    }

    public String getBook_cat_name() {
        return book_cat_name;
    }

    public String getTot_question() {
        return tot_question;
    }

    public void setTot_question(String tot_question) {
        this.tot_question = tot_question;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String mark) {
        this.marks = mark;
    }

    public String getTestTaken() {
        return TestTaken;
    }

    public void setTestTaken(String TestTaken) {
        this.TestTaken = TestTaken;
    }

    public String getFinalTest() {
        return finalTest;
    }

    public void setFinalTest(String finalTest) {
        this.finalTest = finalTest;
    }

    public String getTestStatus() {
        return testStatus;
    }

    public void setTestStatus(String testStatus) {
        this.testStatus = testStatus;
    }

    public String getLinear() {
        return linear;
    }

    public void setLinear(String linear) {
        this.linear = linear;
    }

    public boolean iseProctored() {
        return eProctored;
    }

    public void seteProctored(boolean eProctored) {
        this.eProctored = eProctored;
    }

    public String getAddedLibrary() {
        return addedLibrary;
    }

    public void setAddedLibrary(String addedLibrary) {
        this.addedLibrary = addedLibrary;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getPreAssmnt() {
        return preAssmnt;
    }

    public void setPreAssmnt(String preAssmnt) {
        this.preAssmnt = preAssmnt;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Starts as "", but after unparceling it holds whatever was written, null included.
     */
    private String runtime = "";

    public String getRuntime() {
        return runtime;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public String getMultiPackid() {
        return multiPackid;
    }

    public void setMultiPackid(String multiPackid) {
        this.multiPackid = multiPackid;
    }

    /**
     * courseStatus is a boolean, unlike the string status fields, and is parceled as a byte right
     * after multiPackid.
     */
    public boolean isCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(boolean courseStatus) {
        this.courseStatus = courseStatus;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show up in getTestDetails
     * and in the next writeToParcel.
     */
    public void settestDetails(ArrayList<EtestBean> testDetails) {
        this.testDetails = testDetails;
    }

    /**
     * Returns the stored list itself, so edits made through it change this entry.
     */
    public ArrayList<EtestBean> getTestDetails() {
        return testDetails;
    }

    /**
     * Exposes the serialization constant, which is the same value for every instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Returns 0, declaring that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
