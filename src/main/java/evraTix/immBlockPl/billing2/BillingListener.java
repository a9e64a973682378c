/*
 * Receives billing callbacks and turns them into logs, stored preferences and calls on opConcrete.
 * A purchase reaches isPurchaseValid, which records it, stores its product and order id and starts
 * a product-details query. Then, by the product type of its first product, it either caches the
 * purchase JSON in the BillingManager purchase map and posts a PurchaseStateHandler, or, once
 * purchased, requests a payload with a ConsumeTokenCallback. onPurchaseConsumed later removes
 * those product ids from the same map. Work for the host goes through activity.post, and failure
 * callbacks forward to opConcrete's init and detail error reporters.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import bradeLix.coInnerException.endConstruct.backgroundMacr;

import app.lorneMex.syntaxButtons.UsageTracker;
import evraTix.immBlockPl.billing.BillingManager;
import evraTix.immBlockPl.billing.BillingObserver;
import evraTix.immBlockPl.billing.BillingAction;
import evraTix.immBlockPl.cache.LocalPrefs;
import evraTix.immBlockPl.crypto.Logger;

class BillingListener extends BillingObserver
{
	/**
	 * Host that tasks are posted back on, also passed as the context for product-detail queries.
	 */
	backgroundMacr activity;
	public BillingListener(backgroundMacr activity)
	{
		this.activity=activity;
	}
	/**
	 * Maps a Purchase state code to a log label; PURCHASED, PENDING and UNSPECIFIED_STATE have
	 * their own cases, and any other code falls to the default label. canConsume uses it when
	 * building its log line.
	 */
	private String describePurchaseState(int state)
{
	switch (state) {
		case Purchase.PurchaseState.PURCHASED:
			return StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {});
		case Purchase.PurchaseState.PENDING:
			return StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83);
		case Purchase.PurchaseState.UNSPECIFIED_STATE:
			return StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83);
		default:
			return StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {});
	}
}
	
	
	/**
	 * 回调开始初始化完成
	 */
	@Override
	public void onSetupFinished(@NonNull BillingAction action, boolean bizBack)
	{
		opConcrete.logWithTimestamp(StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {}) + action.name());
	}
	
	/**
	 * 查询获得skuDetail(商品) 的回调
	 */
	@Override
	public void onProductDetails(@NonNull String response, @NonNull List<ProductDetails> productDetails, boolean bizBack)
	{
		// When bizBack is false the details are ignored and nothing is logged.
		if (bizBack)
		{
			//业务成功才判断是否 返回了正确数据
			if (productDetails == null)
			{
				opConcrete.logWithTimestamp(StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {}));
			}
			else
			{
				StringBuffer productString=new StringBuffer();
				opConcrete.logWithTimestamp(StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {}) + productDetails.size());
				opConcrete.logWithTimestamp(StringDecoder.decodeKeyMiddle(new byte[] {}, (byte)-83, new byte[] {}) + productDetails.toString());
				// productString wraps the raw response text and is logged only after the
				// forwarding loop has run.
				productString.append(StringDecoder.decodeKeyMiddle(new byte[] {}, (byte)-83, new byte[] {}) + response +StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {}));
				// Each product goes separately to opConcrete.postProductDetails, in list order; an
				// empty list logs a count of zero and forwards nothing.
				for (int i=0;i < productDetails.size();i++)
				{
					opConcrete.postProductDetails(productDetails.get(i));
				}
				
				opConcrete.logWithTimestamp(StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {}) + productString.toString());
			}
		}
	}
	/**
	 * 该商品的确认 返回状态
	 */
	@Override
	public void onPurchaseAcknowledged(Purchase purchase, boolean bizBack)
	{
		// A purchase with several products stores and posts once per product, and each pass writes
		// through the same preference key expressions, so with products [a, b] the stored product
		// ends as b.
		for (String key:purchase.getProducts())
		{
			//保存此商品以及订单号
			LocalPrefs.putString(StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {}), key);
			LocalPrefs.putString(StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83), purchase.getOrderId());
			opConcrete.logWithTimestamp(StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {}));
			opConcrete.postPurchaseResult(key, purchase.getOrderId(), purchase.getDeveloperPayload());
		}
	}
	/**
	 * 商品可以消耗的回调，返回是否可以消耗该商品
	 */
	@Override
	public boolean canConsume(@NonNull String actionName, @NonNull Purchase purchase, boolean result)
	{
		// A null purchase is reported as consumable.
		if (purchase == null)
		{
			opConcrete.logWithTimestamp(StringDecoder.decodeKeyMiddle(new byte[] {}, (byte)-83, new byte[] {}));
			return true;
		}
		
		StringBuffer log=new StringBuffer();
		log.append(StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {}) + actionName + StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83) + purchase.getProducts().toString() + StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83) + describePurchaseState(purchase.getPurchaseState()) + StringDecoder.decodeKeyMiddle(new byte[] {}, (byte)-83, new byte[] {}));
		opConcrete.logWithTimestamp(StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {}) + log.toString());
		
		// Consumable unless the first product id is in opConcrete.subscriptionIds; a purchase with
		// no products is also consumable. For example, products [a] with a in subscriptionIds
		// gives false, so the purchase is kept.
		return purchase.getProducts().size() <= 0 || !opConcrete.subscriptionIds.contains(purchase.getProducts().get(0));
	}
	
	
	/**
	 * 商品已消耗的回调
	 */
	@Override
	public void onPurchaseConsumed(Purchase purchase, @NonNull String token, boolean result)
	{
		opConcrete.logWithTimestamp(StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83) + token);
		
		// Each product id is removed from the BillingManager purchase map that isPurchaseValid
		// fills, and the map is read and saved again for every product.
		for (String key:purchase.getProducts())
		{
			//保存此商品以及订单号
			LocalPrefs.putString(StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83), key);
			LocalPrefs.putString(StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83), purchase.getOrderId());
			opConcrete.postPurchaseResult(key, purchase.getOrderId(), purchase.getDeveloperPayload());
			//将该商品从缓存中删除
			Map purchases=BillingManager.getCachedPurchases();
			purchases.remove(key);
			BillingManager.saveCachedPurchases(purchases);
		}
	}
	
	//连接状态的监听
	@Override
	public void onConnectionChanged(boolean connect)
	{
		opConcrete.logWithTimestamp(StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83));
		// Marks the billing layer connected before posting BillingConnectedTask and querying owned
		// purchases, so both run after the flag is set.
		opConcrete.connected = true;
		activity.post(new BillingConnectedTask(this));
		opConcrete.queryOwnedPurchases();
	}
	
	@Override
	public void onBillingReset()
	{
		// Only logged; no state is reset here.
		opConcrete.logWithTimestamp(StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83));
	}
	
	@Override
	public void onPurchasesUpdated(@NonNull List<Purchase> purchases)
	{
		// Only the null case and the list size are logged; nothing else is done with the purchases
		// here.
		if (purchases == null)
		{
			opConcrete.logWithTimestamp(StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {}));
		}
		else
		{
			opConcrete.logWithTimestamp(StringDecoder.decodeKeyMiddle(new byte[] {}, (byte)-83, new byte[] {}) + purchases.size());
		}
	}
	
	/**
	 * 初步校验结束，获取商品明细
	 */
	@Override
	public boolean isPurchaseValid(@NonNull Purchase purchase, boolean bizBack)
	{
		StringBuffer purchaseData =new StringBuffer();
		
		
		// Every path that reaches a return gives true; a purchase without products posts a detail
		// error with code -1 and stops before the get(0) calls below.
		if(purchase.getProducts().size()==0){
		    opConcrete.postDetailError(-1, StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83));
            return true;
        }
		
		
		// Only the first product id is used for the type, the details query, the cache key and the
		// consume request.
		String currentCta=opConcrete.billingHelper.getProductType(purchase.getProducts().get(0));
		
		String jsonData=purchase.getOriginalJson();
		String signature=purchase.getSignature();
		String productId=purchase.getProducts().get(0);
		
		
		// Any state other than PURCHASED or PENDING posts a detail error carrying the state code
		// itself; PENDING passes, but further down only the first type branch acts on it.
		if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED && purchase.getPurchaseState() != Purchase.PurchaseState.PENDING)
		{
			purchaseData.append(StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {}));
			opConcrete.postDetailError(purchase.getPurchaseState(), StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83));
		}
		else
		{
			purchaseData.append(StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83));
			//记录此商品 已支付 初步校验ok
			UsageTracker.getInstance().recordPurchase(productId);
			Logger.info(StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83), StringDecoder.decodeKeyMiddle(new byte[] {}, (byte)-83, new byte[] {}) + currentCta + StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83) + productId + StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {}) + purchase.getPurchaseToken() + StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {}) + purchase.getDeveloperPayload());
			Logger.info(StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83), StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {}) + purchase.getOriginalJson());
			//保存此商品以及订单号
			LocalPrefs.putString(StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {}), productId);
			LocalPrefs.putString(StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83), purchase.getOrderId());
			// The details query starts before the type branches, for both PURCHASED and PENDING,
			// with a PurchaseRevenueListener that holds the type, purchase, id, JSON and
			// signature.
			opQuery:
			opConcrete.billingHelper.queryProductDetails(activity,currentCta, productId,new PurchaseRevenueListener(this,currentCta,purchase, productId, jsonData, signature));
			
			// First type branch: the raw JSON is cached under the product id, the entry that
			// onPurchaseConsumed later removes, and a PurchaseStateHandler is then posted to the
			// host with the log buffer.
			if(StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83).equals(currentCta))
			{
				try
				{
					//会员商品 将商品信息单独缓存
					Map purchases=BillingManager.getCachedPurchases();
					purchases.put(productId, jsonData);
					BillingManager.saveCachedPurchases(purchases);
					activity.post(new PurchaseStateHandler(this,purchase, productId,purchaseData));
				}
				catch (Exception e)
				{
					// A failure while caching or posting becomes a detail error with code -1
					// instead of leaving the callback.
					opConcrete.postDetailError(-1, e.getMessage());
					Logger.info(StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83), e.getMessage());
				}
			}
			else if(StringDecoder.decodeKeyMiddle(new byte[] {}, (byte)-83, new byte[] {}).equals(currentCta))
			{
				// The second type branch acts only on PURCHASED; a PENDING purchase of this type
				// gets no consume step here.
				if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
				{
					Logger.info(StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83), StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {}));
					LocalPrefs.putString(StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83), productId);
					LocalPrefs.putString(StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {}), purchase.getOrderId());
					try
					{
						// requestPayload gets opConcrete.developerPayload and a
						// ConsumeTokenCallback for this product; with no billingHelper a detail
						// error with code -1 is posted instead.
						if (opConcrete.billingHelper!=null){
							opConcrete.billingHelper.requestPayload(opConcrete.developerPayload,new ConsumeTokenCallback(this,productId,purchase,jsonData));
						}else{
							opConcrete.postDetailError(-1, StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83));
						}

					}
					catch (Exception e)
					{
						//消耗步骤错误
						opConcrete.postDetailError(-1, e.getMessage());
						Logger.info(StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83), e.getMessage());
					}
				}
			}
		}
		// Appended on every path past the empty-products check, after whichever branch ran, and
		// then the whole buffer is logged once.
		purchaseData.append(String.format(Locale.getDefault(),StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {}),	purchase.getProducts().get(0)));
		opConcrete.logWithTimestamp(StringDecoder.decodeKeyMiddle(new byte[] {}, (byte)-83, new byte[] {}) + purchaseData.toString());
		
		return true;
	}
	
	@Override
	public void onActionFailed(@NonNull BillingAction action, BillingResult billingResult, boolean bizBack, String name)
	{
		opConcrete.logWithTimestamp(StringDecoder.decodeKeyMiddle(new byte[] {}, (byte)-83, new byte[] {}) + action.name() + StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {}) + billingResult.getResponseCode() + StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {}) + billingResult.getDebugMessage() + StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83) + name);
		// Without a host activity the failure is only logged as a warning and nothing is
		// forwarded.
		if (opConcrete.hostActivity == null)
		{
			Logger.warn(StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83), StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83));
		}
		else
		{
			// Setup failures go to the init error reporter. Purchase and consume failures go to
			// the detail error reporter with the billing response code and debug message. Product
			// query failures are only logged, and other actions do nothing.
			switch (action)
			{
				case SETUP:
					opConcrete.postInitError(billingResult.getResponseCode(),  billingResult.getDebugMessage());
					break;
				case QUERY_PRODUCTS:
					Logger.warn(StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)-83), StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {}) + name);
					break;
				case PURCHASE:
					opConcrete.postDetailError(billingResult.getResponseCode(), billingResult.getDebugMessage());
					break;
				case CONSUME:
					opConcrete.postDetailError(billingResult.getResponseCode(), billingResult.getDebugMessage());
					break;
				default:
					break;
			}
		}
	}
	
	@Override
	public void onPurchaseStarted(Purchase purchase)
	{
		opConcrete.logWithTimestamp(StringDecoder.decodeKeyFirst((byte)-83, new byte[] {}, new byte[] {}) + purchase.getOriginalJson());
		opConcrete.logPurchase(purchase);
	}
	

}
