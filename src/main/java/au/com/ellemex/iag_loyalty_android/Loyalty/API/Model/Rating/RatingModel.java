/*
 * Mutable body for the task rating request, pairing a task id and policy id with an integer rating
 * that sendTaskRating in taskServiceClients sends via PUT.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.Rating;

public class RatingModel
{
    private int task_id;

    private String policy_id;

    /**
     * Stored as given, with no range check.
     */
    private int rate;

    public RatingModel(int task_id, String policy_id, int rate)
    {
        this.task_id = task_id;
        this.policy_id = policy_id;
        this.rate = rate;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public String getPolicy_id()
    {
        return policy_id;
    }

    public void setPolicy_id( String policy_id )
    {
        this.policy_id = policy_id;
    }

    public int getRate()
    {
        return rate;
    }

    public void setRate( int rate )
    {
        this.rate = rate;
    }

}
