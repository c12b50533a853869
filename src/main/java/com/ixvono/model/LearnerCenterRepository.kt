/*
 * Turns each learner-center operation (following courses, comments, satisfaction surveys,
 * on-demand course details and play reports) into an API request object ready to send. Each
 * contract method only constructs one private ApiRequest subclass around its argument and returns
 * it. Executing the request and parsing the reply happen wherever the returned object is run.
 * Every request supplies the same pieces: a Gson Type naming the ApiResponse payload, POST as the
 * method, a dotted API name, a JSON body string and version "1.0". The argument is captured at
 * construction and only read when getBody runs.
 */
package com.ixvono.model

import com.google.gson.reflect.TypeToken
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.HttpMethod
import com.ixvono.constant.StoreType
import com.ixvono.contract.LearnerCenterContract
import com.ixvono.entity.BizcollOndemandCourseBean
import com.ixvono.entity.BizcollPlayCountInfo
import com.ixvono.entity.BizcollSatisfySurvey
import com.ixvono.entity.CommentQuery
import com.ixvono.entity.FollowCourseQuery
import com.ixvono.entity.FollowCourseVo
import com.ixvono.entity.Pagination
import com.ixvono.entity.RequestCommentDTO
import com.ixvono.entity.SatisfyDTO
import com.ixvono.entity.SatisfySurveyQuery
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * Has no fields, so one instance can build requests for any number of calls.
 */
class LearnerCenterRepository : LearnerCenterContract.Model {

	override fun followCourse(dto: FollowCourseVo): ApiRequest<Boolean> {
		return FollowCourseRequest(dto)
	}

	override fun cancelFollowCourse(dto: FollowCourseVo): ApiRequest<Boolean> {
		return UnfollowCourseRequest(dto)
	}

	/**
	 * Whatever the method name suggests, the returned request only asks whether the course is
	 * already followed. Its Boolean payload is that follow state, not the outcome of an update.
	 */
	override fun updateFollowCourse(query: FollowCourseQuery): ApiRequest<Boolean> {
		return IsFollowCourseRequest(query)
	}

	override fun queryComments(query: CommentQuery): ApiRequest<Pagination> {
		return CommentListRequest(query)
	}

	override fun submitComment(dto: RequestCommentDTO): ApiRequest<Boolean> {
		return PostCommentRequest(dto)
	}

	override fun querySatisfySurvey(query: SatisfySurveyQuery): ApiRequest<SatisfyDTO> {
		return SatisfyStatisticsRequest(query)
	}

	override fun submitSatisfySurvey(dto: BizcollSatisfySurvey): ApiRequest<Boolean> {
		return SubmitSatisfySurveyRequest(dto)
	}

	/**
	 * Takes only the course id; the user's identity is added from the login state when the body is
	 * built.
	 */
	override fun queryOndemandCourse(courseId: Long): ApiRequest<BizcollOndemandCourseBean> {
		return OndemandCourseRequest(courseId)
	}

	override fun reportPlayCount(dto: BizcollPlayCountInfo): ApiRequest<Boolean> {
		return PlayCountReportRequest(dto)
	}

	/**
	 * 关注课程
	 */
	private class FollowCourseRequest(val dto: FollowCourseVo) : ApiRequest<Boolean>() {

		@Suppress("UNCHECKED_CAST")
		override fun getType(): Type {
			// The anonymous TypeToken subclass keeps the full generic type ApiResponse<Boolean>.
			// Gson needs this because a plain class literal would lose the Boolean argument to
			// erasure.
			return object : TypeToken<ApiResponse<Boolean>>() {}.type
		}

		override fun getHttpMethod(): HttpMethod {
			return HttpMethod.POST
		}

		override fun getApi(): String {
			return "dsm.xue.course.userService.follow.m"
		}

		/**
		 * Builds {"dto":{"courseType":…,"courseId":…}}. A JSONException from put is only printed,
		 * so the method still returns whatever was added before the failure, at worst an empty
		 * object.
		 */
		override fun getBody(): String {
			val body = JSONObject()
			val dtoJson = JSONObject()
			try {
				dtoJson.put("courseType", dto.courseType)
				dtoJson.put("courseId", dto.courseId)
				body.put("dto", dtoJson)
			} catch (e: JSONException) {
				e.printStackTrace()
			}
			return body.toString()
		}

		override fun getVersion(): String {
			return "1.0"
		}
	}

	/**
	 * 取消关注
	 */
	private class UnfollowCourseRequest(val dto: FollowCourseVo) : ApiRequest<Boolean>() {

		@Suppress("UNCHECKED_CAST")
		override fun getType(): Type {
			return object : TypeToken<ApiResponse<Boolean>>() {}.type
		}

		override fun getHttpMethod(): HttpMethod {
			return HttpMethod.POST
		}

		override fun getApi(): String {
			return "dsm.xue.course.userService.unfollow.m"
		}

		/**
		 * Unlike the follow body, the unfollow call takes plural keys holding arrays. The single
		 * course is wrapped as one-element lists, and its id is turned into a string: courseId 42
		 * becomes {"dto":{"courseTypes":[type],"courseIds":["42"]}}.
		 */
		override fun getBody(): String {
			val body = JSONObject()
			val dtoJson = JSONObject()
			try {
				val courseTypeArray = JSONArray()
				courseTypeArray.put(dto.courseType)
				val courseIdArray = JSONArray()
				courseIdArray.put(dto.courseId.toString())
				dtoJson.put("courseTypes", courseTypeArray)
				dtoJson.put("courseIds", courseIdArray)
				body.put("dto", dtoJson)
			} catch (e: JSONException) {
				e.printStackTrace()
			}
			return body.toString()
		}

		override fun getVersion(): String {
			return "1.0"
		}
	}

	/**
	 * 课程是否关注
	 * data 是 bool 类型，是否关注
	 */
	private class IsFollowCourseRequest(val query: FollowCourseQuery) : ApiRequest<Boolean>() {

		@Suppress("UNCHECKED_CAST")
		override fun getType(): Type {
			return object : TypeToken<ApiResponse<Boolean>>() {}.type
		}

		override fun getHttpMethod(): HttpMethod {
			return HttpMethod.POST
		}

		override fun getApi(): String {
			return "dsm.xue.course.userService.isFollow.m"
		}

		/**
		 * Sends the same field pair as the follow request, but nested under "query" rather than
		 * "dto".
		 */
		override fun getBody(): String {
			val body = JSONObject()
			val queryJson = JSONObject()
			try {
				queryJson.put("courseType", query.courseType)
				queryJson.put("courseId", query.courseId)
				body.put("query", queryJson)
			} catch (e: JSONException) {
				e.printStackTrace()
			}

			return body.toString()
		}

		override fun getVersion(): String {
			return "1.0"
		}
	}


	/**
	 * 课程评论列表
	 */
	private class CommentListRequest(val query: CommentQuery) : ApiRequest<Pagination>() {

		@Suppress("UNCHECKED_CAST")
		override fun getType(): Type {
			val type = object : TypeToken<ApiResponse<Pagination>>() {}.type
			return type
		}

		override fun getHttpMethod(): HttpMethod {
			return HttpMethod.POST
		}

		override fun getApi(): String {
			return "dsm.xue.course.course.commentService.list.m"
		}

		/**
		 * Paging values pass through unchanged, so pageNum 2 and pageSize 10 yield
		 * {"query":{"courseId":…,"courseType":…,"pageNum":2,"pageSize":10}}. The reply is
		 * deserialized as a Pagination.
		 */
		override fun getBody(): String {
			val outJson = JSONObject()
			val body = JSONObject()
			try {
				body.put("courseId", query.courseId)
				body.put("courseType", query.courseType)
				body.put("pageNum", query.pageNum)
				body.put("pageSize", query.pageSize)
				outJson.put("query", body)
			} catch (e: JSONException) {
				e.printStackTrace()
			}

			return outJson.toString()
		}

		override fun getVersion(): String {
			return "1.0"
		}
	}

	/**
	 * 课程评论
	 */
	private class PostCommentRequest(val dto: RequestCommentDTO) : ApiRequest<Boolean>() {

		@Suppress("UNCHECKED_CAST")
		override fun getType(): Type {
			return object : TypeToken<ApiResponse<Boolean>>() {}.type
		}

		override fun getHttpMethod(): HttpMethod {
			return HttpMethod.POST
		}

		override fun getApi(): String {
			return "dsm.xue.course.course.commentService.comment.m"
		}

		/**
		 * Copies the four comment fields into a "dto" object. If any of them is null,
		 * JSONObject.put drops that key instead of writing a null value.
		 */
		override fun getBody(): String {
			val outJson = JSONObject()
			val body = JSONObject()
			try {
				val courseType = dto.courseType
				val content = dto.content
				val courseName = dto.courseName
				val courseId = dto.courseId
				body.put("courseType", courseType)
				body.put("content", content)
				body.put("courseName", courseName)
				body.put("courseId", courseId)
				outJson.put("dto", body)
			} catch (e: JSONException) {
				e.printStackTrace()
			}

			return outJson.toString()
		}

		override fun getVersion(): String {
			return "1.0"
		}
	}

	/**
	 * 查询满意度调查结果
	 */
	private class SatisfyStatisticsRequest(val query: SatisfySurveyQuery) : ApiRequest<SatisfyDTO>() {

		@Suppress("UNCHECKED_CAST")
		override fun getType(): Type {
			return object : TypeToken<ApiResponse<SatisfyDTO>>() {}.type
		}

		override fun getHttpMethod(): HttpMethod {
			return HttpMethod.POST
		}

		override fun getApi(): String {
			return "dsm.xue.course.courseService.statisticsOfSatisfy.m"
		}

		/**
		 * Uses the same courseType/courseId "query" shape as the follow check, aimed at the
		 * statistics call. The reply is read as a SatisfyDTO.
		 */
		override fun getBody(): String {
			val body = JSONObject()
			val queryJson = JSONObject()
			try {
				queryJson.put("courseType", query.courseType)
				queryJson.put("courseId", query.courseId)
				body.put("query", queryJson)
			} catch (e: JSONException) {
				e.printStackTrace()
			}

			return body.toString()
		}

		override fun getVersion(): String {
			return "1.0"
		}
	}

	/**
	 * 提交满意度调查结果
	 */
	private class SubmitSatisfySurveyRequest(val survey: BizcollSatisfySurvey) : ApiRequest<Boolean>() {

		@Suppress("UNCHECKED_CAST")
		override fun getType(): Type {
			return object : TypeToken<ApiResponse<Boolean>>() {}.type
		}

		override fun getHttpMethod(): HttpMethod {
			return HttpMethod.POST
		}

		override fun getApi(): String {
			return "dsm.xue.course.courseService.satisfy.m"
		}

		/**
		 * Although the local is named queryJson, the survey fields go under the "dto" key, like
		 * the other submitting requests.
		 */
		override fun getBody(): String {
			val body = JSONObject()
			val queryJson = JSONObject()
			try {
				queryJson.put("courseType", survey.courseType)
				queryJson.put("courseId", survey.courseId)
				queryJson.put("reason", survey.reason)
				queryJson.put("satisfyType", survey.satisfyType)
				queryJson.put("courseName", survey.courseName)
				body.put("dto", queryJson)
			} catch (e: JSONException) {
				e.printStackTrace()
			}

			return body.toString()
		}

		override fun getVersion(): String {
			return "1.0"
		}
	}

	/**
	 * 查询点播课程信息
	 */
	private class OndemandCourseRequest(val courseId: Long) : ApiRequest<BizcollOndemandCourseBean>() {

		@Suppress("UNCHECKED_CAST")
		override fun getType(): Type {
			return object : TypeToken<ApiResponse<BizcollOndemandCourseBean>>() {}.type
		}

		override fun getHttpMethod(): HttpMethod {
			return HttpMethod.POST
		}

		override fun getApi(): String {
			return "dsm.xue.course.XueVideoProcessServiceRemote.queryByIdAppNew"
		}

		override fun getBody(): String {
			val outJson = JSONObject()
			val body = JSONObject()
			try {
				// The login helper is looked up twice, once for pin and once for routing. Without
				// a login helper both fall back to a default, and the routing default never equals
				// 2, so the body carries the B-type user code.
				val pin = AccountHelper2.getLoginHelper()?.pin ?: ""

				val role = AccountHelper2.getLoginHelper()?.routing ?: ""
				body.put("courseId", courseId)
				// routing 2 selects the C-side user type
				if (role == 2) {
					body.put("userType", StoreType.TYPE_C.code)
				} else {
					body.put("userType", StoreType.TYPE_B.code)
				}
				body.put("pin", pin)
				// The platform is fixed to "app" whatever the account. The finished object is
				// wrapped under "ondemandCourseQuery".
				body.put("platform", "app")
				outJson.put("ondemandCourseQuery", body)
			} catch (e: JSONException) {
				e.printStackTrace()
			}

			return outJson.toString()
		}

		override fun getVersion(): String {
			return "1.0"
		}
	}

	/**
	 * 课程播放量上报
	 */
	private class PlayCountReportRequest(val info: BizcollPlayCountInfo) : ApiRequest<Boolean>() {

		@Suppress("UNCHECKED_CAST")
		override fun getType(): Type {
			return object : TypeToken<ApiResponse<Boolean>>() {}.type
		}

		override fun getHttpMethod(): HttpMethod {
			return HttpMethod.POST
		}

		override fun getApi(): String {
			return "dsm.xue.course.XueVideoProcessServiceRemote.saveVideoPartPlayInfo"
		}

		override fun getBody(): String {
			val outJson = JSONObject()
			val body = JSONObject()
			try {
				body.put("reportType", info.reportType)
				body.put("pin", info.pin)
				body.put("created", info.created)
				body.put("videoId", info.videoId)
				body.put("beginTime", info.beginTime)
				body.put("endTime", info.endTime)
				body.put("courseId", info.courseId)
				// Unlike the other fields, source is a constant "android" set here rather than
				// read from the report info. The record is wrapped under "CoursePlayPartRecord".
				body.put("source", "android")
				outJson.put("CoursePlayPartRecord", body)
			} catch (e: JSONException) {
				e.printStackTrace()
			}

			return outJson.toString()
		}

		override fun getVersion(): String {
			return "1.0"
		}
	}
}
