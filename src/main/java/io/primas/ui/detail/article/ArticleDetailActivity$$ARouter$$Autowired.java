/*
 * Copies the routing extras from the target activity's launch intent into its public fields. Five
 * plain strings are read by key, and the group list is rebuilt from a serialized string extra by
 * the router's SerializationService, which is looked up again on each inject call.
 */
package io.primas.ui.detail.article;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.api.module.Group;

import java.util.List;

public class ArticleDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ArticleDetailActivity substitute = (ArticleDetailActivity) target;
        substitute.articleDna = substitute.getIntent().getStringExtra("article_dna");
        substitute.groupDna = substitute.getIntent().getStringExtra("group_dna");
        substitute.mineContent = substitute.getIntent().getStringExtra("mine_content");
        if (this.serializationService != null) {
            // The anonymous TypeWrapper subclass keeps the full List<Group> type at runtime so the
            // parser knows what to build.
            substitute.groups = (List) this.serializationService.parseObject(substitute.getIntent().getStringExtra("groups_info"), new TypeWrapper<List<Group>>() {
            }.getType());
        } else {
            // Without a SerializationService the groups field is left untouched and only an error
            // is logged.
            Log.e("ARouter::", "You want automatic inject the field 'groups' in class 'ArticleDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
        substitute.fromDiscover = substitute.getIntent().getStringExtra("article_from_discover");
        substitute.transferGroupDna = substitute.getIntent().getStringExtra("transfer_group_dna");
    }
}
