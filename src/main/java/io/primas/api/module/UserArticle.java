/*
 * Makes an Article usable through ArticleSupport. It returns itself as the article, takes its
 * images from the small-image list, and picks a layout type from how many images there are. It
 * reports no groups.
 */
package io.primas.api.module;

import java.util.List;

public class UserArticle extends Article implements ArticleSupport {
    @Override
    public Article getSupportArticle() {
        return this;
    }

    @Override
    public ArticleType getArticleType() {
        // Three or more images give TILE. Exactly one gives COVER when getAtype() is 2 and BRIEF
        // otherwise. Two images, none, or a null list give PURELY.
        List<String> imgs = getArticleImages();
        if (imgs != null && imgs.size() != 0) {
            if (imgs.size() >= 3) {
                return ArticleType.TILE;
            } else if (imgs.size() == 1) {
                if (getAtype() == 2) {
                    return ArticleType.COVER;
                } else {
                    return ArticleType.BRIEF;
                }
            } else {
                return ArticleType.PURELY;
            }
        } else {
            return ArticleType.PURELY;
        }
    }

    @Override
    public List<String> getArticleImages() {
        return this.getSmallImgs();
    }

    @Override
    public List<Group> getGroupInfos() {
        // Always null, so callers must handle a missing group list.
        return null;
    }
}
