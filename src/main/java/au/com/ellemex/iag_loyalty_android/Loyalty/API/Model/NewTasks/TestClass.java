/*
 * Declares an empty public class with no fields or methods.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.API.Model.NewTasks;

public class TestClass {
}
