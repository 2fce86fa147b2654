package mallstub;

import mallstub.MallServer.ApiError;
import mallstub.MallServer.Req;
import mallstub.State.Plate;
import mallstub.State.Post;
import mallstub.State.Reply;
import mallstub.State.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static mallstub.State.m;

/** Part of the backend stand-in: Posts/* (plates, posts, replies, publishing and reports of the community). */
final class CommunityApi {
    private CommunityApi() {}

    static void register(MallServer srv) {
        State s = srv.state;

        srv.on("Posts/cate", false, r -> {
            String parent = r.p("cate_id").isEmpty() ? "0" : r.p("cate_id");
            return State.list(s.plates.values().stream().filter(p -> p.parent_id.equals(parent))
                    .map(p -> m("cate_id", p.cate_id, "name", p.name, "cover", p.cover, "prop", p.prop, "type", p.type,
                            "posts_count", String.valueOf(s.posts.values().stream().filter(x -> inPlate(s, x, p)).count())))
                    .collect(Collectors.toList()));
        });

        srv.on("Posts/listing", false, r -> {
            String cate = r.p("cate_id"), kw = r.p("search"), uid = r.p("userid");
            Plate plate = cate.isEmpty() ? null : s.plates.get(cate);
            if (!cate.isEmpty() && plate == null) throw new ApiError("板块不存在");
            Comparator<Post> newest = Comparator.comparing((Post p) -> p.create_time).thenComparingInt(p -> Integer.parseInt(p.postsid)).reversed();
            List<Post> l = s.posts.values().stream().filter(p -> (plate == null || inPlate(s, p, plate))
                    && (kw.isEmpty() || p.title.contains(kw) || p.content.contains(kw)) && (uid.isEmpty() || p.userid.equals(uid)))
                    .sorted(plate != null && plate.type.equals("hot") ? Comparator.comparingInt((Post p) -> -p.replies.size()).thenComparing(newest) : newest)
                    .collect(Collectors.toList());
            return State.list(r.page(l).stream().map(p -> postView(s, p)).collect(Collectors.toList()));
        });

        srv.on("Posts/details", false, r -> postView(s, post(s, r)));

        srv.on("Posts/loadReply", false, r ->
                State.list(r.page(post(s, r).replies).stream().map(x -> replyView(s, x)).collect(Collectors.toList())));

        srv.on("Posts/reply", true, r -> {
            Post p = post(s, r);
            Reply x = new Reply();
            x.replyid = s.next(); x.userid = r.user.userid; x.content = r.need("content", "请输入回帖内容"); x.create_time = State.now();
            x.photos = State.split(r.p("photos")); x.floor = p.replies.size() + 1; x.read = x.userid.equals(p.userid);
            p.replies.add(x);
            r.msg = "回复成功";
            return null;
        });

        srv.on("Posts/push", true, r -> {
            Plate plate = s.plates.get(r.need("cate_id", "请选择板块"));
            if (plate == null || plate.type.equals("hot")) throw new ApiError("请选择板块");
            Post p = new Post();
            p.postsid = s.next(); p.cate_id = plate.cate_id; p.userid = r.user.userid; p.create_time = State.now();
            p.title = r.need("title", "请输入标题"); p.content = r.need("content", "请输入正文"); p.photos = State.split(r.p("photos"));
            s.posts.put(p.postsid, p);
            r.msg = "发布成功";
            return null;
        });

        srv.on("Posts/report", true, r -> {
            GoodsApi.report(s, "posts", post(s, r).postsid, r);
            return null;
        });

        srv.on("Posts/myReply", true, r -> {
            User u = r.user;
            List<Map<String, Object>> out = new ArrayList<>();
            List<Reply> seen = new ArrayList<>();
            s.posts.values().stream().filter(p -> p.userid.equals(u.userid)).forEach(p -> p.replies.stream()
                    .filter(x -> !x.userid.equals(u.userid)).forEach(x -> {
                        Map<String, Object> v = replyView(s, x);
                        v.put("postsid", p.postsid);
                        v.put("title", p.title);
                        v.put("is_read", String.valueOf(x.read));
                        out.add(v);
                        seen.add(x);
                    }));
            out.sort((a, b) -> ((String) b.get("create_time")).compareTo((String) a.get("create_time")));
            List<Map<String, Object>> page = new ArrayList<>(r.page(out));
            for (Reply x : seen) x.read = true;
            return State.list(page);
        });
    }

    private static Post post(State s, Req r) {
        Post p = s.posts.get(r.need("postsid", "缺少帖子id"));
        if (p == null) throw new ApiError("帖子不存在");
        return p;
    }

    /** A hot plate holds every post; a plate its own posts and those of its sub-plates. */
    private static boolean inPlate(State s, Post p, Plate plate) {
        if (plate.type.equals("hot")) return true;
        Plate own = s.plates.get(p.cate_id);
        return p.cate_id.equals(plate.cate_id) || (own != null && own.parent_id.equals(plate.cate_id));
    }

    /** A post as modle.communit.PostListBean. */
    static Map<String, Object> postView(State s, Post p) {
        User u = s.users.get(p.userid);
        Plate pl = s.plates.get(p.cate_id);
        return m("postsid", p.postsid, "userid", p.userid, "avatar", u.avatar, "name", u.name, "title", p.title, "content", p.content,
                "replys", String.valueOf(p.replies.size()), "create_time", p.create_time, "photos", p.photos,
                "cate_id", p.cate_id, "cate_name", pl == null ? "" : pl.name);
    }

    /** A reply as modle.communit.ReplyListBean. */
    static Map<String, Object> replyView(State s, Reply x) {
        User u = s.users.get(x.userid);
        return m("replyid", x.replyid, "userid", x.userid, "avatar", u.avatar, "name", u.name, "content", x.content,
                "floor", String.valueOf(x.floor), "create_time", x.create_time, "photos", x.photos);
    }
}
