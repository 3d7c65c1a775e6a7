// Stand-in for the app's HTTPS servers (task API), used by the start and the tests. Not product
// code.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * /services/consumer/mobile/task/: the user's policies and tasks with their status, step and
 * rating, each task's steps, suburb look-up, photo checks, form data, supplier uploads, the terms
 * URL and the reward (bank) data.
 */
final class TaskApi {

    private static final List<String> STATUSES = Arrays.asList("NotStarted", "InProgress", "Completed", "RewardPending");

    private final AuthApi auth;
    private final JsonObject settings;
    private boolean rewards;
    /** The task catalogue by id. */
    private final JsonObject catalogue = new JsonObject();
    /** Policies with their owner, risk address and per-task state (status, step, rate, completion). */
    private final JsonArray policies;
    private final JsonObject steps;
    private final JsonArray suburbs;
    private final JsonArray formSubmissions = new JsonArray();
    private final JsonArray photoChecks = new JsonArray();
    private final JsonArray supplierUploads = new JsonArray();
    private final JsonObject rewardData = new JsonObject();

    TaskApi(AuthApi auth, JsonObject settings, JsonObject tasks, JsonObject steps, JsonObject suburbs) {
        this.auth = auth;
        this.settings = settings;
        this.rewards = tasks.get("rewards").getAsBoolean();
        for (JsonElement task : tasks.getAsJsonArray("tasks")) {
            catalogue.add(task.getAsJsonObject().get("id").getAsString(), task);
        }
        this.policies = tasks.getAsJsonArray("policies");
        this.steps = steps;
        this.suburbs = suburbs.getAsJsonArray("suburbs");
    }

    void setRewards(boolean rewards) {
        this.rewards = rewards;
    }

    /** GET v1/tasks: the user's policies and their tasks, with the stored status of each. */
    void list(StubCall call) {
        String user = auth.requireUser(call);
        JsonArray groups = new JsonArray();
        for (JsonElement element : policies) {
            JsonObject policy = element.getAsJsonObject();
            if (!policy.get("user").getAsString().equals(user)) {
                continue;
            }
            JsonArray tasks = new JsonArray();
            for (JsonElement stateElement : policy.getAsJsonArray("tasks")) {
                JsonObject state = stateElement.getAsJsonObject();
                JsonObject task = catalogue.getAsJsonObject(state.get("id").getAsString()).deepCopy();
                JsonObject status = new JsonObject();
                status.add("status", state.get("status"));
                status.add("reward", task.remove("reward"));
                status.add("rate", state.get("rate"));
                task.add("status", status);
                task.add("completion", state.get("completion"));
                tasks.add(task);
            }
            JsonObject group = new JsonObject();
            group.add("policy_id", policy.get("policy_id"));
            group.add("risk_address", policy.get("risk_address"));
            group.add("tasks", tasks);
            groups.add(group);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("rewards", rewards);
        answer.add("groups", groups);
        call.ok(answer);
    }

    /** GET v1/tasks/{id}/steps: the task's steps, each with its id {step (1-based), task_id}. */
    void steps(StubCall call) {
        String user = auth.requireUser(call);
        String taskId = call.pathParams.get(0);
        JsonArray taskSteps = steps.getAsJsonArray(taskId);
        if (taskSteps == null || !ownsTask(user, taskId)) {
            throw StubCall.fail(404, "Unknown task");
        }
        JsonArray answerSteps = new JsonArray();
        for (int i = 0; i < taskSteps.size(); i++) {
            JsonObject step = taskSteps.get(i).getAsJsonObject().deepCopy();
            JsonObject id = new JsonObject();
            id.addProperty("step", i + 1);
            id.addProperty("task_id", Integer.parseInt(taskId));
            step.add("id", id);
            answerSteps.add(step);
        }
        JsonObject embedded = new JsonObject();
        embedded.add("steps", answerSteps);
        JsonObject answer = new JsonObject();
        answer.add("_embedded", embedded);
        call.ok(answer);
    }

    /** PUT v1/tasks/: stores the task's status and step. */
    void updateStatus(StubCall call) {
        String user = auth.requireUser(call);
        JsonObject update = call.json();
        JsonObject state = taskState(user, update);
        String status = string(update, "status");
        if (!STATUSES.contains(status)) {
            throw StubCall.fail(400, "Unknown status " + status);
        }
        state.addProperty("status", status);
        state.add("step", update.get("step"));
        if ((status.equals("Completed") || status.equals("RewardPending")) && !state.has("completion")) {
            state.addProperty("completion", "Completed " + LocalDate.now().format(
                    DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH)));
        }
        call.ok(new JsonObject());
    }

    /** PUT v1/tasks/rate: stores the rating of a done task, 1 to 5, or -1 when dismissed. */
    void rate(StubCall call) {
        String user = auth.requireUser(call);
        JsonObject rating = call.json();
        JsonObject state = taskState(user, rating);
        int rate = rating.get("rate").getAsInt();
        if (rate != -1 && (rate < 1 || rate > 5)) {
            throw StubCall.fail(400, "Rate must be 1 to 5, or -1");
        }
        String status = state.get("status").getAsString();
        if (!status.equals("Completed") && !status.equals("RewardPending")) {
            throw StubCall.fail(400, "Task is not done yet");
        }
        state.addProperty("rate", rate);
        call.ok(new JsonObject());
    }

    /** POST v1/address/locality: suburbs whose name starts with the input. */
    void locality(StubCall call) {
        auth.requireUser(call);
        String input = string(call.json(), "localityInput").trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement suburb : suburbs) {
            String name = suburb.getAsJsonObject().get("locality_name").getAsString().toLowerCase(Locale.ROOT);
            if (!input.isEmpty() && name.startsWith(input) && found.size() < 10) {
                found.add(suburb);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("addresses", found);
        call.ok(answer);
    }

    /** POST v2/photo: accepts the photo part only when it is a readable image. */
    void photo(StubCall call) {
        String user = auth.requireUser(call);
        List<Multipart.Part> parts = call.parts();
        JsonObject data = dataPart(parts);
        taskState(user, data);
        Multipart.Part photo = filePart(parts);
        String size = Images.describe(photo.content);
        if (size == null) {
            throw StubCall.fail(400, "Not a readable image");
        }
        JsonObject check = record(user, data);
        check.addProperty("file_name", photo.fileName);
        check.addProperty("content_type", photo.contentType);
        check.addProperty("size", size);
        photoChecks.add(check);
        JsonObject answer = new JsonObject();
        answer.addProperty("valid", true);
        call.ok(answer);
    }

    /** POST v2/data: stores the form's fields. */
    void formData(StubCall call) {
        String user = auth.requireUser(call);
        JsonObject data = dataPart(call.parts());
        taskState(user, data);
        JsonObject submission = record(user, data);
        submission.add("fields", data.get("fields"));
        formSubmissions.add(submission);
        call.ok(new JsonObject());
    }

    /** POST v2/supplier: opens the uploaded zip, checks every entry is an image and stores them. */
    void supplier(StubCall call) throws IOException {
        String user = auth.requireUser(call);
        List<Multipart.Part> parts = call.parts();
        JsonObject data = dataPart(parts);
        taskState(user, data);
        JsonArray entries = new JsonArray();
        // Read through the central directory: stored entries followed by a data descriptor (as
        // zip4j writes them) are valid, but a ZipInputStream cannot read them.
        Path copy = Files.createTempFile("supplier", ".zip");
        try {
            Files.write(copy, filePart(parts).content);
            try (ZipFile zip = new ZipFile(copy.toFile())) {
                for (ZipEntry entry : Collections.list(zip.entries())) {
                    if (entry.isDirectory()) {
                        continue;
                    }
                    try (InputStream in = zip.getInputStream(entry)) {
                        if (Images.describe(StubHost.readAll(in)) == null) {
                            throw StubCall.fail(400, "Not an image: " + entry.getName());
                        }
                    }
                    entries.add(entry.getName());
                }
            } catch (ZipException e) {
                throw StubCall.fail(400, "Expected a zip of images");
            }
        } finally {
            Files.delete(copy);
        }
        if (entries.size() == 0) {
            throw StubCall.fail(400, "Expected a zip of images");
        }
        JsonObject upload = record(user, data);
        upload.add("fields", data.get("fields"));
        upload.add("entries", entries);
        supplierUploads.add(upload);
        call.ok(new JsonObject());
    }

    /** GET v1/terms. */
    void terms(StubCall call) {
        auth.requireUser(call);
        JsonObject answer = new JsonObject();
        answer.addProperty("rewards", rewards);
        answer.add("terms_url", settings.get("terms_url"));
        call.ok(answer);
    }

    /** PUT v1/customer: stores the user's reward (bank) data. */
    void storeRewardData(StubCall call) {
        rewardData.add(auth.requireUser(call), call.json());
        call.ok(new JsonObject());
    }

    /** GET v1/customer: the stored reward data; 404 before any is stored. */
    void rewardData(StubCall call) {
        JsonElement stored = rewardData.get(auth.requireUser(call));
        if (stored == null) {
            throw StubCall.fail(404, "No reward data stored");
        }
        call.ok(stored);
    }

    void addState(JsonObject state) {
        JsonObject tasks = new JsonObject();
        for (JsonElement element : policies) {
            JsonObject policy = element.getAsJsonObject();
            String user = policy.get("user").getAsString();
            if (!tasks.has(user)) {
                tasks.add(user, new JsonArray());
            }
            for (JsonElement task : policy.getAsJsonArray("tasks")) {
                JsonObject entry = task.getAsJsonObject().deepCopy();
                entry.add("policy_id", policy.get("policy_id"));
                tasks.getAsJsonArray(user).add(entry);
            }
        }
        state.add("tasks", tasks);
        state.add("form_submissions", formSubmissions.deepCopy());
        state.add("photo_checks", photoChecks.deepCopy());
        state.add("supplier_uploads", supplierUploads.deepCopy());
        state.add("reward_data", rewardData.deepCopy());
    }

    // Helpers

    private boolean ownsTask(String user, String taskId) {
        for (JsonElement element : policies) {
            JsonObject policy = element.getAsJsonObject();
            if (policy.get("user").getAsString().equals(user)) {
                for (JsonElement task : policy.getAsJsonArray("tasks")) {
                    if (task.getAsJsonObject().get("id").getAsString().equals(taskId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The user's stored state of the task the body names by policy_id and task_id; else 404. */
    private JsonObject taskState(String user, JsonObject body) {
        String policyId = string(body, "policy_id");
        String taskId = string(body, "task_id");
        for (JsonElement element : policies) {
            JsonObject policy = element.getAsJsonObject();
            if (policy.get("user").getAsString().equals(user) && policy.get("policy_id").getAsString().equals(policyId)) {
                for (JsonElement task : policy.getAsJsonArray("tasks")) {
                    if (task.getAsJsonObject().get("id").getAsString().equals(taskId)) {
                        return task.getAsJsonObject();
                    }
                }
            }
        }
        throw StubCall.fail(404, "No task " + taskId + " on policy " + policyId);
    }

    private static JsonObject record(String user, JsonObject data) {
        JsonObject record = new JsonObject();
        record.addProperty("user", user);
        record.add("policy_id", data.get("policy_id"));
        record.add("task_id", data.get("task_id"));
        return record;
    }

    /** The JSON of the "data" part (sent with a form content type, read as JSON text anyway). */
    private static JsonObject dataPart(List<Multipart.Part> parts) {
        for (Multipart.Part part : parts) {
            if ("data".equals(part.name)) {
                try {
                    return JsonParser.parseString(part.text()).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw StubCall.fail(400, "The data part is not a JSON object");
                }
            }
        }
        throw StubCall.fail(400, "Missing data part");
    }

    private static Multipart.Part filePart(List<Multipart.Part> parts) {
        for (Multipart.Part part : parts) {
            if (part.fileName != null) {
                return part;
            }
        }
        throw StubCall.fail(400, "Missing file part");
    }

    private static String string(JsonObject body, String field) {
        JsonElement value = body.get(field);
        if (value == null || value.isJsonNull()) {
            throw StubCall.fail(400, "Missing " + field);
        }
        return value.getAsString();
    }
}
