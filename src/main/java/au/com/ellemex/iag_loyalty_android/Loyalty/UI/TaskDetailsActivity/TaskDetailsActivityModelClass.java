/*
 * Implements the task details Model by passing each network request straight to an injected
 * RepositoryInterface and returning its Observable unchanged. It also holds one Boolean flag,
 * flipped by createRequest and read by getRequest. Its other job is packing a file or folder with
 * zip4j into an archive at a fixed path on external storage.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.TaskDetailsActivity;

import android.app.Application;
import android.os.Environment;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Locality.Locality;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Locality.PartialSuburb;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.RewardModels.RewardData;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.TaskDetails.TaskDetailsResponse;
import au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.UpdateTaskStatusModel.StatusUpdateModel;
import au.com.ellemex.iag_loyalty_android.Loyalty.Repository.RepositoryInterface;

import io.reactivex.Observable;

import java.io.File;

import javax.inject.Inject;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class TaskDetailsActivityModelClass implements TaskDetailsActivityMVP.Model {

    /**
     * Starts false. createRequest inverts it rather than setting it, so the value depends on how
     * many times it was called: after 3 calls it is true, and after 4 it is false.
     */
    Boolean requestReceived = false;

    IAGApplication application;
    RepositoryInterface connectedRepo;

    /**
     * The Application argument is cast to IAGApplication, so injecting any other Application
     * subclass throws ClassCastException at this point.
     */
    @Inject
    public TaskDetailsActivityModelClass(Application application,
                                         RepositoryInterface connectedRepo) {
        this.application = (IAGApplication) application;
        this.connectedRepo = connectedRepo;
    }

    @Override
    public void createRequest() { requestReceived = !requestReceived; }

    @Override
    public Boolean getRequest() { return requestReceived; }

    @Override
    public Observable<TaskDetailsResponse> getTaskSteps(String taskId) { return connectedRepo.returnAvialableStepsForTask(taskId); }

    @Override
    public  Observable<ResponseBody> updateTaskStatus(StatusUpdateModel updateModel){ return connectedRepo.updateTaskStatus(updateModel); }

    @Override
    public Observable<Locality> getSuburbInfo(PartialSuburb partialSuburb) { return connectedRepo.getSuburbInfo(partialSuburb); }

    @Override
    public Observable<ResponseBody> sendSupplierForm(RequestBody multipartBody, MultipartBody.Part file) { return connectedRepo.sendSupplierFormData(multipartBody, file); }

    @Override
    public Observable<ResponseBody> sendPhotoForValidation(RequestBody fileName, MultipartBody.Part body) { return connectedRepo.SendPhotoForValidation(fileName, body); }

    @Override
    public String zipFile(String pathOfFile) {
        String fileAddress = "";
        try {
            File file = new File(pathOfFile);
            // The archive path is the same on every call, so each call targets the same
            // ImagesZipped.zip at the external storage root.
            String zipFile = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ImagesZipped.zip";
            ZipParameters parameters = new ZipParameters();
            parameters.setCompressionMethod(0); // set compression method to store compression
            parameters.setCompressionLevel(5); // set compression level
            ZipFile zipFileArchive = new ZipFile(new File(zipFile));
            if (file.isDirectory()) {
                // If it is directory, add the folder to zip
                zipFileArchive.addFolder(file, parameters);
            } else {
                //If it is file, add that file to the zip
                zipFileArchive.addFile(file, parameters);
            }
            // This is the path of the archive file, which equals the zipFile string built above.
            fileAddress = zipFileArchive.getFile().getPath();
        } catch (ZipException e) {
            e.printStackTrace();
        }
        return fileAddress;
    }

    @Override
    public Observable<ResponseBody> SendFormDataToServer(RequestBody formToSend) {
        return connectedRepo.SendFormDataToServer(formToSend); }

    @Override
    public Observable<ResponseBody> SendRewardDataToServer(RewardData rewardData) { return connectedRepo.sendRewardData(rewardData); }
}
