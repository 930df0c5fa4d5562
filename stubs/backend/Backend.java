// Stand-in for the app's PHP backend: an HTTP server that answers every path the app posts to
// (APP_URL + path, form-encoded), with accounts, companies, positions, collections, applications,
// résumés, feedback and comments held in memory. Reference data and the seeded company come from
// seed.json beside this file. Run: java -cp target/classes:GSON_JAR backend.Backend PORT [SEED]
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Backend {
	/** The sign every request must carry: BaseUtil.getSign() of the app. */
	static final String SIGN = "com.cn.galvino";
	static final String BASE = "/index.php/";

	private final Gson gson = new Gson();
	private final Map<String, Object> seed;
	private HttpServer server;
	private int nextId = 1;
	final List<Map<String, String>> users = new ArrayList<>(), companies = new ArrayList<>(),
			positions = new ArrayList<>(), collects = new ArrayList<>(), applies = new ArrayList<>(),
			resumes = new ArrayList<>(), works = new ArrayList<>(), edus = new ArrayList<>(), trains = new ArrayList<>(),
			feedbacks = new ArrayList<>(), comments = new ArrayList<>();

	public Backend(String seedFile) throws IOException {
		seed = gson.fromJson(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8),
				new TypeToken<Map<String, Object>>() {}.getType());
		@SuppressWarnings("unchecked")
		Map<String, String> recruiter = (Map<String, String>) seed.get("recruiter");
		Map<String, String> user = add(users, "user_id", recruiter);
		user.put("type", "1");
		@SuppressWarnings("unchecked")
		Map<String, String> company = add(companies, "comp_id", (Map<String, String>) seed.get("company"));
		company.put("user_id", user.get("user_id"));
		user.put("comp_id", company.get("comp_id"));
		@SuppressWarnings("unchecked")
		List<Map<String, String>> seeded = (List<Map<String, String>>) seed.get("positions");
		for (Map<String, String> position : seeded) {
			addPosition(position, company);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		new Backend(args.length > 1 ? args[1] : "stubs/backend/seed.json").start(port);
		System.out.println("backend stand-in on http://127.0.0.1:" + port + BASE);
	}

	public void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(BASE, this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = parse(exchange.getRequestBody());
		String path = exchange.getRequestURI().getPath().substring(BASE.length());
		Object reply;
		if (!SIGN.equals(form.get("sign"))) {
			reply = reply("403", "sign error", new ArrayList<>());
		} else {
			synchronized (this) {
				reply = answer(path, form, "http://" + exchange.getRequestHeaders().getFirst("Host") + BASE);
			}
		}
		byte[] body = (reply == null ? "" : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Form fields; a repeated field keeps its last value, as PHP does. */
	private static Map<String, String> parse(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		Map<String, String> form = new HashMap<>();
		for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private Object answer(String path, Map<String, String> f, String base) {
		String userId = f.getOrDefault("user_id", "");
		Map<String, String> resume = first(resumes, r -> r.get("user_id").equals(userId));
		switch (path) {
		case "user/register":
		case "user/registerRecruiter": {
			if (first(users, u -> u.get("mobile").equals(f.get("mobile"))) != null) {
				return reply("500", "用户已存在", new ArrayList<>());
			}
			Map<String, String> user = add(users, "user_id", pick(f, "mobile", "password"));
			user.put("type", path.endsWith("Recruiter") ? "1" : "0");
			Map<String, Object> item = new HashMap<>();
			item.put("user_id", Integer.parseInt(user.get("user_id")));
			return ok(List.of(item));
		}
		case "user/loginApplicant":
		case "user/loginRecruiter": {
			String type = path.endsWith("Recruiter") ? "1" : "0";
			Map<String, String> user = first(users, u -> u.get("mobile").equals(f.get("mobile"))
					&& u.get("password").equals(f.get("password")) && u.get("type").equals(type));
			if (user == null) {
				return reply("500", "用户不存在", new ArrayList<>());
			}
			Map<String, String> own = first(resumes, r -> r.get("user_id").equals(user.get("user_id")));
			Map<String, String> item = pick(user, "user_id", "mobile", "comp_id");
			item.put("resume_id", own == null ? "" : own.get("resume_id"));
			return ok(List.of(item));
		}
		case "CityApi/getAreaList":
			return ok(select(list("areas"), a -> a.get("city_name").equals(f.get("city_name"))
					&& a.get("province_name").equals(f.get("province_name"))));
		case "PositionApi/getPositionType":
			return ok(list("position_types"));
		case "PositionApi/GetPositionList":
			return ok(page(select(positions, p -> p.get("state").equals("0")
					&& matches(f.get("city_name"), p.get("city_name"))
					&& matches(f.get("district_name"), p.get("district_name"))
					&& matches(f.get("name"), p.get("name"))
					&& matches(f.get("salary_name"), p.get("salary_name")) && more(f, p, "food", "2")
					&& more(f, p, "bus", "2") && more(f, p, "cloth", "2") && more(f, p, "employeetype", "4")), f));
		case "PositionApi/getPositionByPid": {
			Map<String, String> position = first(positions, p -> p.get("position_id").equals(f.get("position_id")));
			if (position == null) {
				return ok(List.of());
			}
			Map<String, String> item = new HashMap<>(position);
			item.put("wages", position.get("salary_name"));
			item.put("workaddress", position.get("work_address"));
			item.put("comp_name", position.get("company_name"));
			item.put("jobbanci", "0");
			item.put("iscollect", has(collects, userId, position) ? "1" : "0");
			item.put("issend", has(applies, userId, position) ? "1" : "0");
			item.put("match_percent", String.valueOf(match(resume, position)));
			return ok(List.of(item));
		}
		case "CompanyApi/getCompanyInfo":
			return ok(select(companies, c -> c.get("comp_id").equals(f.get("comp_id"))));
		case "PositionApi/collectPosition": {
			if (!has(collects, userId, f)) {
				add(collects, "collect_id", pick(f, "user_id", "position_id"));
			}
			return ok(select(collects, c -> c.get("user_id").equals(userId)
					&& c.get("position_id").equals(f.get("position_id"))));
		}
		case "PositionApi/delCollectPosition": {
			List<Map<String, String>> gone = select(collects, c -> c.get("user_id").equals(userId)
					&& c.get("position_id").equals(f.get("position_id")));
			collects.removeAll(gone);
			return ok(gone);
		}
		case "positionApi/sendResume": {
			Map<String, String> position = first(positions, p -> p.get("position_id").equals(f.get("position_id")));
			Map<String, String> owner = first(resumes, r -> r.get("resume_id").equals(f.get("resume_id")));
			if (position == null || owner == null) {
				return reply("500", "简历或职位不存在", new ArrayList<>());
			}
			if (!has(applies, owner.get("user_id"), position)) {
				Map<String, String> apply = add(applies, "id", pick(f, "resume_id", "position_id", "position"));
				apply.put("user_id", owner.get("user_id"));
				apply.put("comp_id", position.get("comp_id"));
				apply.put("status", "0");
				apply.put("add_time", now());
			}
			return ok(List.of());
		}
		case "user/curApplicantApplyList":
			return ok(page(joined(applies, userId, "update_time", "add_time"), f));
		case "user/curApplicantPositionCollect":
			return ok(page(joined(collects, userId, null, null), f));
		case "resumeApi/getCompletePercentById": {
			Map<String, String> item = new HashMap<>();
			String[] parts = { done(resume != null), done(resume != null && resume.containsKey("state_id")),
					done(first(works, w -> w.get("user_id").equals(userId)) != null),
					done(first(edus, e -> e.get("user_id").equals(userId)) != null) };
			item.put("base_info", parts[0]);
			item.put("expect_work", parts[1]);
			item.put("work_info", parts[2]);
			item.put("education_info", parts[3]);
			item.put("complete_percent", String.valueOf(25 * String.join("", parts).replace("0", "").length()));
			String stateId = resume == null ? "" : resume.getOrDefault("state_id", "");
			item.put("state", stateId.matches("[1-9][0-9]*") ? String.valueOf(Integer.parseInt(stateId) - 1) : "");
			return ok(List.of(item));
		}
		case "resumeApi/getBaseInfo":
			return ok(resume == null ? List.of() : List.of(resume));
		case "resumeApi/createBaseInfo": {
			Map<String, String> info = pick(f, "mobile", "user_id", "name", "wechat", "live_city", "birth",
					"work_experience", "work_experience_name", "marriaged", "born_city", "sex");
			if (resume == null) {
				resume = add(resumes, "resume_id", info);
			} else {
				resume.putAll(info);
			}
			return reply("200", "ok", pick(resume, "resume_id"));
		}
		case "resumeApi/insertExpectWork":
			if (resume == null) {
				return reply("500", "请先填写基本信息", new ArrayList<>());
			}
			resume.putAll(pick(f, "state", "state_id", "expect_city", "expect_position", "expect_position_type",
					"expect_salary", "expect_salary_id", "position_property", "position_property_id"));
			return ok(List.of());
		case "resumeApi/getWorkExperience":
			return ok(select(works, w -> w.get("user_id").equals(userId)));
		case "resumeApi/insertWorkExperience": {
			Map<String, String> work = add(works, "work_id",
					pick(f, "user_id", "company_name", "position_id", "position_name", "start_time", "end_time", "content"));
			work.put("add_time", now());
			return ok(List.of());
		}
		case "resumeApi/delExperience":
			return works.removeIf(w -> w.get("work_id").equals(f.get("id"))) ? ok(List.of())
					: reply("500", "不存在", new ArrayList<>());
		case "resumeApi/getEducationList":
			return ok(select(edus, e -> e.get("user_id").equals(userId)));
		case "resumeApi/createEducation":
			add(edus, "education_id", pick(f, "user_id", "school_name", "education_type_id", "education_type",
					"profession", "start_date", "end_date"));
			return ok(List.of());
		case "resumeApi/delEducation":
			return edus.removeIf(e -> e.get("education_id").equals(f.get("id"))) ? ok(List.of())
					: reply("500", "不存在", new ArrayList<>());
		case "resumeApi/getTrainList":
			return ok(select(trains, t -> t.get("user_id").equals(userId)));
		case "resumeApi/createTrain":
			add(trains, "train_id", pick(f, "user_id", "resume_id", "org", "start_date", "end_date", "content", "certificate"));
			return ok(List.of());
		case "resumeApi/getResumeById": {
			if (resume == null) {
				return ok(List.of());
			}
			Map<String, Object> item = new HashMap<>();
			item.put("BaseInfo", List.of(resume));
			item.put("education_info", select(edus, e -> e.get("user_id").equals(userId)));
			item.put("work_info", select(works, w -> w.get("user_id").equals(userId)));
			item.put("train_info", select(trains, t -> t.get("user_id").equals(userId)));
			return ok(List.of(item));
		}
		case "resumeApi/editResumeStatus": {
			List<Map<String, String>> changed = select(applies, a -> a.get("comp_id").equals(f.get("comp_id"))
					&& a.get("resume_id").equals(f.get("resume_id")) && a.get("position_id").equals(f.get("position_id")));
			changed.forEach(a -> {
				a.put("status", f.get("status"));
				a.put("update_time", now());
			});
			return changed.isEmpty() ? reply("500", "投递不存在", new ArrayList<>()) : ok(List.of());
		}
		case "resumeApi/getResumeListByRsCid":
			return ok(page(received(a -> a.get("comp_id").equals(f.get("comp_id"))
					&& a.get("status").equals(f.get("status"))), f));
		case "resumeApi/getResumeListByPidCid":
			return ok(page(received(a -> a.get("comp_id").equals(f.get("comp_id"))
					&& a.get("position_id").equals(f.get("position_id"))), f));
		case "positionApi/getPositionListByStatus": {
			List<Map<String, String>> rows = new ArrayList<>();
			for (Map<String, String> p : select(positions, p -> p.get("comp_id").equals(f.get("comp_id"))
					&& p.get("state").equals(f.get("state")))) {
				Map<String, String> row = new HashMap<>(p);
				row.put("resume_num", String.valueOf(select(applies, a -> a.get("position_id").equals(p.get("position_id"))).size()));
				rows.add(row);
			}
			return ok(page(rows, f));
		}
		case "companyApi/createCompanyInfo": {
			Map<String, String> user = first(users, u -> u.get("user_id").equals(userId) && u.get("type").equals("1"));
			if (user == null) {
				return reply("500", "用户不存在", new ArrayList<>());
			}
			Map<String, String> company = add(companies, "comp_id", pick(f, "user_id", "description", "website", "size"));
			company.put("comp_name", f.get("name"));
			company.put("company_address", f.get("comp_add"));
			user.put("comp_id", company.get("comp_id"));
			return reply("200", "ok", Map.of("company_id", company.get("comp_id")));
		}
		case "positionApi/getPositionDescription": {
			Object description = ((Map<?, ?>) seed.get("descriptions")).get(f.get("type_id"));
			return ok(description == null ? List.of() : List.of(Map.of("type_id", f.get("type_id"), "description", description)));
		}
		case "positionApi/addPosition": {
			Map<String, String> company = first(companies, c -> c.get("comp_id").equals(f.get("comp_id")));
			if (company == null) {
				return reply("500", "企业不存在", new ArrayList<>());
			}
			Map<String, String> position = pick(f, "type_name", "type", "name", "position_type_id", "description",
					"contacts", "phone", "property", "property_name", "welfare", "salary", "salary_name", "department",
					"district_name", "city_name", "work_address", "experience", "experience_name", "education",
					"education_name", "job_num");
			position.put("state", "1");
			addPosition(position, company);
			return ok(List.of());
		}
		case "updateApi/check": {
			@SuppressWarnings("unchecked")
			Map<String, String> version = (Map<String, String>) seed.get("version");
			boolean newer = compare(version.get("newversion"), f.getOrDefault("currentversion", "")) > 0;
			return ok(List.of(Map.of("status", newer ? "1" : "0", "newversion", version.get("newversion"),
					"downpath", base + version.get("downpath"))));
		}
		case "ConfigApi/getAboutUsConfig":
			return ok(List.of(Map.of("aboutus", seed.get("about"))));
		case "feedbackApi/addFeedBack":
			add(feedbacks, "id", pick(f, "user_id", "item", "detail"));
			return ok(List.of());
		case "Comment/createComment": {
			Map<String, String> comment = add(comments, "id", pick(f, "company_id", "mobile_id", "reply_type",
					"wages_score", "environment_score", "food_score", "comment_msg"));
			comment.put("create_time", now());
			return ok(List.of());
		}
		case "Comment/getcommentDetail":
			return commentDetail(f);
		case "Comment/getCommentIndex":
			return commentIndex();
		default:
			return null;
		}
	}

	private Object commentDetail(Map<String, String> f) {
		List<Map<String, String>> all = select(comments, c -> c.get("company_id").equals(f.get("company_id")));
		List<Map<String, String>> rows = new ArrayList<>();
		double wages = 0, environment = 0, food = 0;
		for (Map<String, String> c : all) {
			double w = Double.parseDouble(c.get("wages_score")), e = Double.parseDouble(c.get("environment_score")),
					fd = Double.parseDouble(c.get("food_score"));
			wages += w;
			environment += e;
			food += fd;
			Map<String, String> row = new HashMap<>(c);
			Map<String, String> author = first(resumes, r -> r.get("mobile").equals(c.get("mobile_id")));
			row.put("real_name", author == null ? c.get("mobile_id") : author.get("name"));
			row.put("avg_score", format(score(c)));
			rows.add(row);
		}
		Map<String, Object> data = new HashMap<>();
		data.put("data", page(rows, f));
		int n = Math.max(all.size(), 1);
		data.put("avg", List.of(Map.of("company_id", f.getOrDefault("company_id", ""), "avg_wages", format(wages / n),
				"avg_environment", format(environment / n), "avg_food", format(food / n))));
		return reply("200", "ok", data);
	}

	/** Every company with the count, mean score and latest of its comments, all on one page. */
	private Object commentIndex() {
		List<Map<String, Object>> orgs = new ArrayList<>();
		for (Map<String, String> company : companies) {
			List<Map<String, String>> theirs = select(comments, c -> c.get("company_id").equals(company.get("comp_id")));
			Map<String, Object> org = new HashMap<>();
			org.put("LibOrgID", Integer.parseInt(company.get("comp_id")));
			org.put("OrgName", company.get("comp_name"));
			org.put("HasComment", !theirs.isEmpty());
			org.put("CommontCount", theirs.size());
			double sum = 0;
			for (Map<String, String> c : theirs) {
				sum += score(c);
			}
			org.put("ComprehensiveEvaluate", theirs.isEmpty() ? 0 : sum / theirs.size());
			if (!theirs.isEmpty()) {
				Map<String, String> last = theirs.get(theirs.size() - 1);
				org.put("LastComment", last.get("comment_msg"));
				org.put("CommentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
						.format(new Date(Long.parseLong(last.get("create_time")) * 1000)));
			}
			orgs.add(org);
		}
		return ok(Map.of("Orgs", orgs, "page", Map.of("PageIndex", 1, "PageSize", orgs.size(), "TotalCount", orgs.size())));
	}

	/** A comment's own score: the mean of its three. */
	private static double score(Map<String, String> c) {
		return (Double.parseDouble(c.get("wages_score")) + Double.parseDouble(c.get("environment_score"))
				+ Double.parseDouble(c.get("food_score"))) / 3;
	}

	/** The résumés sent to a company, each with its sender's base info and intention. */
	private List<Map<String, String>> received(Predicate<Map<String, String>> which) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> apply : select(applies, which)) {
			Map<String, String> row = new HashMap<>(first(resumes, r -> r.get("resume_id").equals(apply.get("resume_id"))));
			row.putAll(apply);
			Map<String, String> position = first(positions, p -> p.get("position_id").equals(apply.get("position_id")));
			row.put("position_name", position.get("position_name"));
			rows.add(row);
		}
		return rows;
	}

	/** A seeker's collections or applications, each with its position's fields. */
	private List<Map<String, String>> joined(List<Map<String, String>> table, String userId, String timeKey, String timeFrom) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> entry : select(table, e -> e.get("user_id").equals(userId))) {
			Map<String, String> row = new HashMap<>(first(positions, p -> p.get("position_id").equals(entry.get("position_id"))));
			row.putAll(entry);
			if (timeKey != null) {
				row.put(timeKey, entry.getOrDefault(timeKey, entry.get(timeFrom)));
			}
			rows.add(row);
		}
		return rows;
	}

	private void addPosition(Map<String, String> fields, Map<String, String> company) {
		Map<String, String> position = add(positions, "position_id", fields);
		position.put("comp_id", company.get("comp_id"));
		position.put("company_name", company.get("comp_name"));
		position.putIfAbsent("position_name", position.get("name"));
		position.put("update_time", now());
		// The 更多 filter's fields, from what the position's 福利 and 岗位属性 say.
		String welfare = position.getOrDefault("welfare", "");
		position.put("food", welfare.contains("包吃") || welfare.contains("包住") ? "1" : "0");
		position.put("bus", welfare.contains("班车") ? "1" : "0");
		position.put("cloth", welfare.contains("工服") ? "1" : "0");
		position.put("employeetype", "临时工".equals(position.get("property_name")) ? "0" : "1");
	}

	/** Percentage of the position's wishes that the résumé's job intention meets. */
	private static int match(Map<String, String> resume, Map<String, String> position) {
		if (resume == null) {
			return 0;
		}
		int met = 0;
		met += position.get("name").equals(resume.get("expect_position")) ? 1 : 0;
		met += position.get("salary_name").equals(resume.get("expect_salary")) ? 1 : 0;
		met += String.valueOf(resume.get("expect_city")).contains(position.get("city_name")) ? 1 : 0;
		met += position.get("property_name").equals(resume.get("position_property")) ? 1 : 0;
		return met * 25;
	}

	private static boolean has(List<Map<String, String>> table, String userId, Map<String, String> position) {
		return first(table, e -> e.get("user_id").equals(userId) && e.get("position_id").equals(position.get("position_id"))) != null;
	}

	/** "不限" and an empty filter match anything. */
	private static boolean matches(String filter, String value) {
		return filter == null || filter.isEmpty() || filter.equals("不限") || filter.equals(value);
	}

	/** A filter of the 更多 popup: its "either" code matches anything. */
	private static boolean more(Map<String, String> f, Map<String, String> position, String key, String either) {
		return either.equals(f.get(key)) || matches(f.get(key), position.get(key));
	}

	private static <T> List<T> page(List<T> rows, Map<String, String> f) {
		int size = Integer.parseInt(f.getOrDefault("pagesize", "10"));
		int from = (Math.max(Integer.parseInt(f.getOrDefault("page", "1")), 1) - 1) * size;
		return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
	}

	private Map<String, String> add(List<Map<String, String>> table, String idKey, Map<String, String> fields) {
		Map<String, String> row = new LinkedHashMap<>(fields);
		row.put(idKey, String.valueOf(nextId++));
		table.add(row);
		return row;
	}

	private static Map<String, String> pick(Map<String, String> from, String... keys) {
		Map<String, String> picked = new LinkedHashMap<>();
		for (String key : keys) {
			picked.put(key, from.getOrDefault(key, ""));
		}
		return picked;
	}

	private static <T extends Map<String, String>> List<T> select(List<T> table, Predicate<T> which) {
		List<T> rows = new ArrayList<>();
		for (T row : table) {
			if (which.test(row)) {
				rows.add(row);
			}
		}
		return rows;
	}

	private static <T extends Map<String, String>> T first(List<T> table, Predicate<T> which) {
		List<T> rows = select(table, which);
		return rows.isEmpty() ? null : rows.get(0);
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, String>> list(String key) {
		return (List<Map<String, String>>) seed.get(key);
	}

	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length && !y[i].isEmpty() ? y[i] : "0");
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static String done(boolean done) {
		return done ? "1" : "0";
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	private static String format(double value) {
		return String.format("%.1f", value);
	}

	private static Map<String, Object> ok(Object data) {
		return reply("200", "ok", data);
	}

	private static Map<String, Object> reply(String code, String msg, Object data) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("code", code);
		reply.put("msg", msg);
		reply.put("data", data);
		return reply;
	}
}
