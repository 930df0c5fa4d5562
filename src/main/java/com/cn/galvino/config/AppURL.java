package com.cn.galvino.config;

/**
 * Every address is APP_URL plus a path. APP_URL is read from the system property app.url when this
 * class loads, so none of these are compile-time constants and the screens read them from here.
 */
public class AppURL {

	/**
	 * Keep the trailing slash: the paths below are appended with no separator of their own.
	 */
	public static final String APP_URL = System.getProperty("app.url", "https://203.0.113.10:8090/index.php/");

	/**
	 * 配置、更新
	 */
	public static final String CONFIG_URL = APP_URL + "ConfigApi/getAppConfig";
	/**
	 * Path case varies between entries (updateApi, ConfigApi, positionApi, PositionApi). Copy each
	 * path exactly as written rather than normalising it.
	 */
	public static final String UPDATE_URL = APP_URL + "updateApi/check";
	/**
	 * 通用
	 */
	public static final String GET_AREA = APP_URL + "CityApi/getAreaList"; // 获取三级地区
	public static final String ABOUT_URL = APP_URL + "ConfigApi/getAboutUsConfig"; // 关于我们
	public static final String FEEDBACK_URL = APP_URL + "feedbackApi/addFeedBack"; // 意见反馈

	/**
	 * 个人中心
	 */
	public static final String LOGIN = APP_URL + "user/loginApplicant";// 登陆
	public static final String REGISTER = APP_URL + "user/register"; // 注册
	/**
	 * Not the same endpoint as ADD_BASE_INFO, which posts createBaseInfo under resumeApi instead
	 * of jianli.
	 */
	public static final String PERSONAL_INFO = APP_URL + "jianli/createBaseInfo"; // 个人基本信息
	public static final String MY_RECORD = APP_URL + "user/curApplicantApplyList"; // 求职记录
	public static final String MY_COLLECT = APP_URL + "user/curApplicantPositionCollect"; // 我的收藏

	/**
	 * 岗位
	 */
	public static final String GET_POSITION_STATUS = APP_URL + "positionApi/getPositionListByStatus"; // 获取岗位状态列表
	public static final String GET_POSITION_TYPE = APP_URL + "PositionApi/getPositionType"; // 获取岗位类型
	public static final String POSITION_DESCRIPTION = APP_URL + "positionApi/getPositionDescription"; // 岗位推广文字
	public static final String COLLECT_POSITION = APP_URL + "PositionApi/collectPosition"; // 收藏岗位
	public static final String GET_POSITION = APP_URL + "PositionApi/GetPositionList"; // 查询岗位
	public static final String GET_POSITION_DETAIL = APP_URL + "PositionApi/getPositionByPid"; // 查询岗位详情
	public static final String SEND_RESUME = APP_URL + "positionApi/sendResume"; //发送简历
	public static final String Delete_COLLECT = APP_URL + "PositionApi/delCollectPosition"; //删除收藏

	/**
	 * 简历
	 */
	public static final String GET_BASE_INFO = APP_URL + "resumeApi/getBaseInfo"; // 简历基本信息
	public static final String GET_RESUME_LIST = APP_URL + "resumeApi/getResumeListByCid"; // 全部简历
	public static final String GET_WORK_LIST = APP_URL + "resumeApi/getWorkExperience"; // 工作经验列表
	public static final String DEL_WORK = APP_URL + "resumeApi/delExperience"; // 删除工作经验
	public static final String ADD_WORK = APP_URL + "resumeApi/insertWorkExperience"; // 添加/编辑工作经验
	/**
	 * This is a companyApi path, although it sits in the resume group.
	 */
	public static final String ADD_COMP_INFO = APP_URL + "companyApi/createCompanyInfo"; // 添加企业资料
	public static final String GET_EDU_LIST = APP_URL + "resumeApi/getEducationList"; // 教育背景列表
	public static final String DEL_EDU = APP_URL + "resumeApi/delEducation"; // 删除教育背景
	public static final String ADD_EDU = APP_URL + "resumeApi/createEducation"; // 添加/编辑教育经历
	public static final String GET_TRAIN_LIST = APP_URL + "resumeApi/getTrainList"; // 培训经历列表
	public static final String ADD_TRAIN = APP_URL + "resumeApi/createTrain"; // 添加培训经历
	public static final String SEE_RESUME = APP_URL + "resumeApi/getResumeById"; // 查看简历
	public static final String GET_COMPLETE_INFO = APP_URL + "resumeApi/getCompletePercentById"; // 完整度信息
	public static final String ADD_JOB_INTENTION = APP_URL + "resumeApi/insertExpectWork"; // 添加/编辑求职意向
	public static final String ADD_BASE_INFO = APP_URL + "resumeApi/createBaseInfo"; // 添加/编辑基本信息

	/**
	 * 企业
	 */
	public static final String COMPANY_LOGIN = APP_URL + "user/loginRecruiter"; // 企业登陆
	public static final String COMPANY_REGISTER = APP_URL + "user/registerRecruiter"; // 企业注册
	public static final String GET_COMPANY_DETAIL = APP_URL + "CompanyApi/getCompanyInfo"; // 获得公司信息
	public static final String GET_RECEIVE_RESUME = APP_URL + "resumeApi/getResumeListByPidCid"; // 收到的简历
	public static final String GET_COMP_RESUME = APP_URL + "resumeApi/getResumeListByRsCid"; // 企业全部简历
	public static final String EDIT_RESUME_STATUS = APP_URL + "resumeApi/editResumeStatus"; // 修改简历状态
	public static final String PUSH_POSITION = APP_URL + "positionApi/addPosition"; // 发岗位
	
	/**
	 * 点评
	 */
	public static final String GET_COMMENT_DETAIL = APP_URL + "Comment/getcommentDetail"; // 获取点评详情
	public static final String PUSH_COMMENT = APP_URL + "Comment/createComment"; // 创建点评
	public static final String GET_COMMENT_INDEX = APP_URL + "Comment/getCommentIndex"; // 点评首页：企业及其评价
}
