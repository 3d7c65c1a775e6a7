/*
 * Holds a task alert's title and description, which Gson maps to and from the JSON keys "title"
 * and "description".
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.NewTasks

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TaskAlert (
    @Expose
    @SerializedName("title")
    var title : String,

    @Expose
    @SerializedName("description")
    var description : String
)
