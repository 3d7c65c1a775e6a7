package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.UploadImageComponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.SupplierModel.ToSend.PhotoValidationModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.UploadImageComponent.CustomImageView.CustomThumbnailComponent;
import au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity.TaskDetailsActivity;
import au.com.ellemex.iag_loyalty_android.R;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Lets the user pick up to three photos, shows them in three thumbnails, and turns each one into a
 * multipart "photo" part for upload and server-side photo validation.
 */
public class UploadComponent extends ConstraintLayout implements CustomThumbnailComponent.CustomThumbnailInterface {

    List<Image> images;
    private List<MultipartBody.Part> multiPartImages;
    private TextView title,description;
    private Button takePhotoButton;
    private CustomThumbnailComponent thumb1,thumb2,thumb3;
    private Context cm;
    private Integer componentId;
    FragmentManager fm;
    private Boolean submitZip;
    private int max_count,max_size;
    private boolean mandatory;
    String validationMessage;
    private PhotoValidationModel policyInfoModel;
    private List<Boolean> imageValidated = new ArrayList<>(); //Each index of this list corresponds to an image
    private int image_to_validate_index;
    private int numberOfImagesValidated = 0;
    private int numberOfImagesUnValidated = 0;
    private boolean allImagesValidated = false;
    private boolean anyImageSelected = false;
    private TaskDetailsActivity parentActivity;

    public UploadComponent(Context context) {
        super(context);
        // The context is cast to TaskDetailsActivity, so this view can only be built inside that
        // activity. Any other context throws ClassCastException.
        parentActivity = ((TaskDetailsActivity)context);
        init();
    }

    public UploadComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        parentActivity = ((TaskDetailsActivity)context);
        init();
    }

    //We will receive the index that we need to remove from the list of images
    @Override
    public void removeImage(int index) {
        // Removes by position, where the index is the thumbnail id 0 to 2: the slots always show
        // the images in list order, so the photos after the removed one move up a slot and the
        // last filled slot is freed. imageValidated drops the same entry.
        images.remove(index);
        multiPartImages.remove(index);
        imageValidated.remove(index);
        new CustomThumbnailComponent[]{thumb1, thumb2, thumb3}[images.size()].clearThumbnailImage();
        setThumbImages();
        if(images.size() == 0)
            anyImageSelected = false;
        else
            anyImageSelected = true;
    }

    private void validatePhoto()
    {
        // Counters restart on each run. A run is finished when validated plus unvalidated equals
        // multiPartImages.size().
        numberOfImagesValidated = 0;
        numberOfImagesUnValidated = 0;

        for (int i = 0; i < multiPartImages.size(); i++)
        {
            // Each callback sets the shared field to its own image index before delegating to
            // photoValidationObserver on the main thread.
            final int index = i;

            Gson gson = new Gson();
            String policyInfoModelInJson = gson.toJson(policyInfoModel);

            RequestBody policyDetails = RequestBody.create(okhttp3.MultipartBody.FORM, policyInfoModelInJson);
            // One request per image, each carrying the same policy JSON, and all sharing
            // photoValidationObserver.
            parentActivity.getConnectedPresenter().validatePhoto(policyDetails, multiPartImages.get(i))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(r -> { image_to_validate_index = index; photoValidationObserver.onNext(r); },
                            e -> { image_to_validate_index = index; photoValidationObserver.onError(e); },
                            photoValidationObserver::onComplete);
        }
    }

    Observer<ResponseBody> photoValidationObserver = new Observer<ResponseBody>()
    {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(ResponseBody responseBody) {
            //Update imageValidated list on the index of the image just validated
            imageValidated.set(image_to_validate_index, true);
            numberOfImagesValidated++;
        }

        @Override
        public void onError(Throwable e)
        {
            imageValidated.set(image_to_validate_index, false);
            numberOfImagesUnValidated++;

            //If we have validated all images and not all were valid it cannot be submitted
            if(numberOfImagesUnValidated + numberOfImagesValidated == multiPartImages.size())
            {
                if(numberOfImagesUnValidated > 0)
                {
                    String failedIndexes = "";

                    //Get the indexes of those images that do not validate
                    for(int y=0; y < imageValidated.size(); y++)
                    {
                        if(imageValidated.get(y) == false)
                        {
                            failedIndexes = failedIndexes + String.valueOf(y + 1) + ", ";
                        }
                    }

                    // Drops the trailing ", ". For example, failures at indexes 0 and 2 give "1,
                    // 3". The string is never empty here, because onError has just set one entry
                    // to false.
                    failedIndexes = failedIndexes.substring(0, failedIndexes.length() - 2);

                    allImagesValidated = false;
                    parentActivity.showDialogToUser("Validation Error", "Image numbers " + failedIndexes  + " were not validated, try again" , 0);
                }
            }
        }

        @Override
        public void onComplete()
        {
                // Only requests that succeed reach onComplete. When the last request to finish
                // fails, the final tally is handled in onError instead.
                Log.e("Upload Component" , "Validation of photo complete");

                //If all images have been processed
                if( (numberOfImagesUnValidated + numberOfImagesValidated) == multiPartImages.size())
                {
                    //If all images were validated, mark the component as validated
                    if(numberOfImagesUnValidated == 0)
                    {
                        // Set true only when every request in the run succeeded.
                        allImagesValidated = true;
                    }
                }
        }
    };

    public void setPolicyInfoForPhotoValidation(String policyNumber, long driverId){
        // validatePhoto() serialises this model into every request, so it must be set before
        // validation runs.
        policyInfoModel = new PhotoValidationModel(policyNumber, driverId);
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.upload_component_layout, this);
        images = new ArrayList<>();
        multiPartImages = new ArrayList<>();


        title = (TextView) findViewById(R.id.upload_photo_component_title);
        description = (TextView) findViewById(R.id.upload_photo_component_deswcription);
        thumb1 = (CustomThumbnailComponent) findViewById(R.id.upload_photo_component_thumbnail1);
        thumb2 = (CustomThumbnailComponent) findViewById(R.id.upload_photo_component_thumbnail2);
        thumb3 = (CustomThumbnailComponent) findViewById(R.id.upload_photo_component_thumbnail3);

        thumb1.setThumbnailId(0);
        thumb2.setThumbnailId(1);
        thumb3.setThumbnailId(2);

        takePhotoButton = (Button) findViewById(R.id.upload_photo_component_button);
        takePhotoButton.setOnClickListener((view -> {

            // Parents are set on each click so the thumbnails can call back into removeImage().
            thumb1.setParentView(this);
            thumb2.setParentView(this);
            thumb3.setParentView(this);
            //Select images from gallery or camera
            parentActivity.SendBackUploadImageId(this.componentId);
            ImagePicker.create(parentActivity)
                    .returnMode(ReturnMode.NONE) // set whether pick and / or camera action should return immediate result or not.
                    .folderMode(true)
                    .toolbarFolderTitle("Folder")
                    .toolbarImageTitle("Tap to select")
                    .toolbarArrowColor(Color.WHITE)
                    .multi() // multi image mode
                    .limit(3 - images.size()) //maximum selection
                    .showCamera(true)
                    .imageDirectory("Camera")
                    .enableLog(false) // disabling log
                    .start();

        }));
    }

    private MultipartBody.Part createMultipartBody(String pictureFilePath){
        Uri fileUri = Uri.parse(pictureFilePath);
        File file = new File(pictureFilePath);

        // Every file is sent as image/jpeg, whatever its real format, under the form field
        // "photo".
        RequestBody photoFile = RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), file);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("photo", file.getName(), photoFile);

        return body;
    }

    public interface UploadImageInterface{
        void SendBackUploadImageId(int id);
    }

    //region Setters
    public void SetFragmentManager(FragmentManager fm){
        this.fm = fm;
    }
    public void SetUploadImageComponentTitle(String message){title.setText(message);}
    public void SetUploadImageComponentTitleColor(int color){title.setTextColor(color);}
    public void SetUploadImageComponentTitleSize(float size){title.setTextSize(size);}
    public void SetUploadImageComponentTitleTypeface(Typeface typeface){title.setTypeface(typeface);}
    public void SetUploadImageComponentDescription(String message){description.setText(message);}
    public void SetUploadImageComponentDescriptionColor(int color){description.setTextColor(color);}
    public void SetUploadImageComponentDescriptionSize(float size){description.setTextSize(size);}
    public void SetUploadImageComponentDescriptionTypeface(Typeface typeface){description.setTypeface(typeface);}
    //endregion

    //region Getters
    public List<Image> getListOfSelectedImages(){
        return images;
    }
    //get all the paths to the photos that have been taken so far
    public List<String> getPathOfSelectedImages(){
        List<String> localList = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                localList.add(images.get(i).getPath());
            }
        return localList;
    }
    public void setImages(List<Image> imagesList){
        // New images are appended to those already held rather than replacing them.
        this.images.addAll(imagesList);
        if(images.size() == 0)
            anyImageSelected = false;
        else
            anyImageSelected = true;

        // Cleared so setMultiPartImages() rebuilds exactly one part and one validation entry per
        // held image.
        multiPartImages.clear();
        imageValidated.clear();

        setThumbImages();
        setMultiPartImages();
    }
    public int getMax_count(){
        return max_count;
    }
    public void setMax_count(int count){
        this.max_count = count;
    }
    public int getMax_size(){
        return max_size;
    }
    public void setMax_size(int size){
        this.max_size = size;
    }
    public boolean isMandatory(){return mandatory;}
    public void setMandatory(boolean Mandatory){
        this.mandatory = Mandatory;
    }
    public String getValidationMessage(){
        return validationMessage;
    }
    public void setValidationMessage(String message){
        this.validationMessage = message;
    }
    public Boolean getSubmitZip() {
        return submitZip;
    }
    public void setSubmitZip(Boolean submitZip) {
        this.submitZip = submitZip;
    }
    public int getNumberOfImagesTaken() {
        return images.size();
    }
    public List<MultipartBody.Part> getMultiPartImages() {
        return multiPartImages;
    }
    public Integer getComponentId() {return componentId;}
    public void setComponentId(Integer id) {
          this.componentId = id ;
    }
    //endregion

    //Set the thumbnail images for the photos that have been taken
    private void setThumbImages(){
        // Thumbnails fill in list order. An empty list, or one with more than three images, leaves
        // every thumbnail unchanged.
        if(images.size()==1){
            Bitmap thumb1Image = BitmapFactory.decodeFile(images.get(0).getPath());
            thumb1.setThumbnailImage(thumb1Image);
        }
        else if(images.size()==2){
            Bitmap thumb1Image = BitmapFactory.decodeFile(images.get(0).getPath());
            thumb1.setThumbnailImage(thumb1Image);
            Bitmap thumb2Image = BitmapFactory.decodeFile(images.get(1).getPath());
            thumb2.setThumbnailImage(thumb2Image);
        }else if(images.size()==3){
            Bitmap thumb1Image = BitmapFactory.decodeFile(images.get(0).getPath());
            thumb1.setThumbnailImage(thumb1Image);
            Bitmap thumb2Image = BitmapFactory.decodeFile(images.get(1).getPath());
            thumb2.setThumbnailImage(thumb2Image);
            Bitmap thumb3Image = BitmapFactory.decodeFile(images.get(2).getPath());
            thumb3.setThumbnailImage(thumb3Image);
        }
    }

    //Convert all the paths to the images in the form of a list of MultiPartBody
    private void setMultiPartImages()
    {
        for (int i = 0; i < images.size(); i++)
        {
            multiPartImages.add(createMultipartBody(images.get(i).getPath()));
            imageValidated.add(false);
        }

        // New parts are not validated yet; the validation observer sets this once every image
        // has passed.
        allImagesValidated = false;
    }

    //Getter for list of Boolean values for each image specifying if it was considered valid
    public List<Boolean> getListOfValidatedPhotos() {
        return imageValidated;
    }

    //Getter for boolean value indicating whether or not all the images for this component have been validated
    public boolean areAllImagesValidated() {
        return allImagesValidated;
    }

    //Getter for boolean value indicating whether or not any images have been selected for this component
    public boolean isAnyImageSelected() {
        return anyImageSelected;
    }

    //Setter for boolean value indicating whether or not any images have been selected for this component
    public void setAnyImageSelected(boolean anyImageSelected) {
        this.anyImageSelected = anyImageSelected;
    }
}
