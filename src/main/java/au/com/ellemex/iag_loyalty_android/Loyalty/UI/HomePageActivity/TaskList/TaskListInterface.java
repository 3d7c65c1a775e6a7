/*
 * Declares the callbacks a task-list screen implements so a caller can push into it progress
 * counts, the list of TaskListModel items, the application object, a policy ID and group
 * identifiers.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.HomePageActivity.TaskList;

import au.com.ellemex.iag_loyalty_android.IAGApplication;
import au.com.ellemex.iag_loyalty_android.Loyalty.GroupIdentifier;

import java.util.List;

public interface TaskListInterface {
    void setProgressBarProgress(int category,int total, int viewbar,boolean init);
    void  setTaskList(List<TaskListModel> taskList);
    void setApplication(IAGApplication iagApplication);
    void setPolictInfo(String policyID);
    void setGroupIdentifiers(List<GroupIdentifier> groupIdentifiers);
}
