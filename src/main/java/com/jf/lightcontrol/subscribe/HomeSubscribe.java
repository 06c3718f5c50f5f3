/*
 * Builds request bodies for the project, controller, light and message screens. Listing calls send
 * pageNum and pageSize as JSON numbers, while ids and filter values go as strings. No method
 * checks ranges, so pageNum 0 or a negative pageSize is sent unchanged. Every method returns
 * nothing: the observer receives the response, and a JSONException while building means no request
 * and no callback.
 */
package com.jf.lightcontrol.subscribe;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request builders for projects, controllers, lights and messages. As in AccountSubscribe, each
 * body goes through PostSubscribe, and a null argument drops its key; a list goes as a JSON array
 * (a null list as an empty one).
 */
public class HomeSubscribe {
    /**
     * 查询项目风速报警项
     *
     * @param projectId
     */
    public static void getProjectWindWarning(String url, String projectId, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("projectId",projectId);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 风速报警项设置
     *
     * @param projectId
     */
    public static void setProjectWindWarning(String url, String projectId,String windSpeed, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("projectId",projectId);
            // The wind speed goes under the key "warningValue" and stays a string, e.g. "12.5" is
            // sent as "12.5", not as a number.
            json.put("warningValue",windSpeed);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询项目列表
     */
    public static void getProjectList(String url, int  pageNum, int pageSize, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            // Paging comes straight from the caller, e.g. pageNum 2 with pageSize 20 is sent as
            // {"pageNum":2,"pageSize":20}. Nothing here fixes whether pages count from 0 or 1.
            json.put("pageNum",pageNum);
            json.put("pageSize",pageSize);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 项目列表查询
     */
    public static void queryProjectList(String url, String name,int  pageNum, int pageSize, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            // Same paging as getProjectList, with name added as the only filter.
            json.put("name",name);
            json.put("pageNum",pageNum);
            json.put("pageSize",pageSize);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取项目筛选条件
     */
    public static void getProjectCondition(String url, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("","");
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 项目列表条件查询
     */
    public static void queryProjectListByCondition(String url, ArrayList<String> list, int  pageNum, int pageSize, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            // The condition values go as one array of strings in list order, e.g. ["a","b"]; how
            // they combine is not decided here.
            json.put("conditionValue",new JSONArray(list));
            json.put("pageNum",pageNum);
            json.put("pageSize",pageSize);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询项目基本信息
     */
    public static void getprojectBaseInfo(String url, String projectId, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("projectId",projectId);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询控制器列表（全）
     */
    public static void getcontrollerList(String url, String  projectId,int pageNum, int pageSize, DisposableObserver<ResponseBody> response) {
        // Asks for all controllers of one project, page by page. The variants below add a name or
        // state keys to this same body.
        JSONObject json=new JSONObject();
        try {
            json.put("projectId",projectId);
            json.put("pageNum",pageNum);
            json.put("pageSize",pageSize);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询控制器列表（控制器名称）
     */
    public static void queryControllerList(String url, String  projectId,int pageNum, int pageSize,String name, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("projectId",projectId);
            json.put("pageNum",pageNum);
            json.put("pageSize",pageSize);
            // name is the only key this body adds to getcontrollerList's body.
            json.put("name",name);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询控制器列表（条件）
     */
    public static void queryControllerListByCondition(String url, String  projectId,int pageNum, int pageSize,String lightState,String controllerMode,String controllerState, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("projectId",projectId);
            json.put("pageNum",pageNum);
            json.put("pageSize",pageSize);
            // The three state filters are independent keys. Since a null value drops its key, a
            // caller can filter on one state alone.
            json.put("lightState",lightState);
            json.put("controllerMode",controllerMode);
            json.put("controllerState",controllerState);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询控制器详情
     */
    public static void queryControllerDetail(String url, String  controllerId, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            // Asks for one controller by id, so no paging keys are sent.
            json.put("controllerId",controllerId);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 灯具列表 （全）
     */
    public static void queryLightDetails(String url, String  controllerId,int pageNum, int pageSize, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            // Lights are listed per controller, so this takes controllerId rather than projectId,
            // with paging.
            json.put("controllerId",controllerId);
            json.put("pageNum",pageNum);
            json.put("pageSize",pageSize);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询灯具（条件）
     */
    public static void queryLightByCondition(String url, String  controllerId,String lightType,String lightState,String lightWork,int pageNum,int pageSize, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("controllerId",controllerId);
            // The three light filters are forwarded as strings without validation, beside the
            // usual paging pair.
            json.put("lightType",lightType);
            json.put("lightState",lightState);
            json.put("lightWork",lightWork);
            json.put("pageNum",pageNum);
            json.put("pageSize",pageSize);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 控制器设置
     */
    public static void controllerSetting(String url, String  controllerId,String startLightId,String endLightId,int switchControl,String lightLevel,String flashPeriod,String startPoint,String flashDura,String brightness,List<String> sensitivity, DisposableObserver<ResponseBody> response) {
        // Sends a full controller configuration in one body: the light range from startLightId to
        // endLightId, then switch, level, flash and brightness settings. No check here ties the
        // values together, e.g. a startLightId above endLightId is sent as given.
        JSONObject json=new JSONObject();
        try {
            json.put("controllerId",controllerId);
            json.put("startLightId",startLightId);
            json.put("endLightId",endLightId);
            // switchControl is the only setting sent as a JSON number. The others are strings, and
            // sensitivity is a JSON array.
            json.put("switchControl",switchControl);
            json.put("lightLevel",lightLevel);
            json.put("flashPeriod",flashPeriod);
            json.put("startPoint",startPoint);
            json.put("flashDura",flashDura);
            json.put("brightness",brightness);
            // sensitivity keeps the list's order, e.g. ["3","5"] stays ["3","5"]. Any List
            // implementation is accepted.
            json.put("sensitivity",new JSONArray(sensitivity));
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 控制器设置（仅灯光等级）
     */
    public static void controllerSetting2(String url, String  controllerIds, String lightLevel, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            // The parameter is named controllerIds but goes under the key "controllerId" as a
            // single string; lightLevel is the only other own field.
            json.put("controllerId",controllerIds);
            json.put("lightLevel",lightLevel);

            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询消息总数量
     */
    public static void getMssageNum(String url,  DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("","");
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询消息列表
     */
    public static void getMssage(String url, int pageNum, int pageSize,  DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            // Same paging pair as the project and controller lists.
            json.put("pageNum",pageNum);
            json.put("pageSize",pageSize);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询消息详情
     *
     * @param msgId
     */
    public static void getMssageContent(String url, String msgId,  DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            // Only msgId is sent here, while tickMessageRead and deleteMessage use signId.
            json.put("msgId",msgId);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 标记消息为已读
     *
     * @param msgId
     */
    public static void tickMessageRead(String url, String msgId,String signId,  DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            // Both msgId and signId are sent, unlike deleteMessage, which sends signId only.
            json.put("msgId",msgId);
            json.put("signId",signId);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除消息
     */
    public static void deleteMessage(String url, String signId ,  DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("signId",signId);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
